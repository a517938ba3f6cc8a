#!/usr/bin/env bash
# Makes R.java (for the app and every AAR package) and the resource package that Robolectric loads,
# with Debian's aapt against Debian's framework resources.
set -euo pipefail
main="$1" deps="$2" rdir="$3" apk="$4"
res_args=()
for dir in "$deps"/aar-res/*/res; do res_args+=(-S "$dir"); done
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$main/res" "${res_args[@]}" \
  -A "$main/assets" \
  -J "$rdir" \
  --extra-packages "$(sort -u "$deps/aar-packages.txt" | paste -sd: -)" \
  -F "$apk"
