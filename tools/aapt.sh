#!/usr/bin/env bash
# Makes R.java for the app and every AAR library (Debian's aapt v1) and the resource apk Robolectric reads.
# Library res/ is copied and rewritten for aapt v1: <id name="x"/> -> <item type="id" name="x"/>, no android:lStar.
set -euo pipefail
target=$1
aars=$target/aars
lib=$target/aar-res
rm -rf "$lib" "$target/gen-r"; mkdir -p "$lib" "$target/gen-r"
args=(); pkgs=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  [ -f "$target/aar-files/$n.aar" ] || continue
  p=$(unzip -p "$target/aar-files/$n.aar" AndroidManifest.xml 2>/dev/null | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$lib/$n"
  # Debian's framework-res is API 29: qualifiers above it name attributes it lacks.
  find "$lib/$n" -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
  { grep -rlE '<id name=|android:lStar' "$lib/$n" 2>/dev/null || true; } | while read -r f; do
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\s*\/>/d; s#<item name="android:lStar">[^<]*</item>##g; s#android:lStar="[^"]*"##g' "$f"
  done
  args+=(-S "$lib/$n")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^online.calsarex.client.android$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$target/gen-r" -F "$target/resources.ap_"
