#!/usr/bin/env bash
# Start command: builds the app, starts the backend stand-in and boots the app under Robolectric
# from its manifest, then runs the commands of FILE (or those typed on stdin, each as it arrives):
#   tap TEXT | icon left|right | scroll TEXT | type TEXT | back | wait MS | waitfor TEXT | screen NAME
# "screen" prints the texts on screen, the pages in its web views, the last toast and the activities
# the app started, and saves target/screens/NAME.png.
# Usage: tools/start.sh [--tv] [FILE] [MAVEN ARGS...]   e.g. -Dstub.backend.defaults=my-defaults.xml
set -euo pipefail
cd "$(dirname "$0")/.."
test=AppSession
if [ "${1:-}" = "--tv" ]; then test=AppSessionTv; shift; fi
session=
if [ $# -gt 0 ] && [ "${1#-}" = "$1" ]; then session=$(realpath "$1"); shift; fi
if [ -z "$session" ]; then
  # Typed commands go through a pipe that the session reads line by line.
  session=$(mktemp -u); mkfifo "$session"
  exec 3<&0
  cat <&3 > "$session" &
  feeder=$!
  trap 'kill $feeder 2>/dev/null || true; rm -f "$session"' EXIT
fi
mvn -B -q test -Dtest="$test" -Dsurefire.failIfNoSpecifiedTests=false -Dsession="$session" \
  -Dsurefire.useFile=false -DtrimStackTrace=false "$@" < /dev/null
