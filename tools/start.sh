#!/usr/bin/env bash
# Start command: builds the app, starts the backend stand-in and boots the app under Robolectric
# from its manifest, then runs the typed commands of FILE (or of stdin) against it:
#   tap TEXT | type TEXT | back | wait MS | waitfor TEXT | screen NAME
# "screen" prints the texts on screen and saves target/screens/NAME.png.
# Usage: tools/start.sh [FILE]
set -euo pipefail
cd "$(dirname "$0")/.."
session=${1:-}
if [ -z "$session" ]; then session=$(mktemp); cat > "$session"; fi
mvn -B -q test -Dtest=AppSession -Dsurefire.failIfNoSpecifiedTests=false -Dsession="$(realpath "$session")" \
  -Dsurefire.useFile=false -DtrimStackTrace=false
