#!/usr/bin/env bash
# Unpacks every AAR that Maven copied into target/aar-files (one folder each under target/aars,
# whose res/ and R.txt build/app hands to aapt), and puts their classes (classes.jar and
# libs/*.jar) into target/classes, so that this module's jar carries them onto build/app's
# class paths.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aars"
for aar in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$aar" .aar)"
  # Unpacked already (a later build, or another worktree sharing this target): leave it as it is.
  [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' '*module-info.class'
  done
done
