#!/usr/bin/env bash
# Unzips each AAR named in aars.txt: its classes (classes.jar, libs/*.jar) into classes/ (androidx.test's
# into test-support/, for the tests alone), its res/ into aar-res/<n>/, and writes the AARs' packages
# into aar-packages.txt for aapt's --extra-packages.
set -euo pipefail
target="$1"
rm -rf "$target/aar" "$target/aar-res"
mkdir -p "$target/classes" "$target/test-support" "$target/aar" "$target/aar-res"
: > "$target/aar-packages.txt"
n=0
tr ':' '\n' < "$target/aars.txt" | while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  n=$((n + 1))
  dir="$target/aar/$n"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  into="$target/classes"
  case "$aar" in */androidx/test/*) into="$target/test-support";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$into" -x 'META-INF/*' || true; fi
  done
  if [ "$into" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    mkdir -p "$target/aar-res/$n"
    cp -r "$dir/res" "$target/aar-res/$n/"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  fi
done
