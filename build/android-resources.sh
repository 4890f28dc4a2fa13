#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res for aapt) and runs Debian's aapt once:
# R.java for the app and every library package, and the resource APK that Robolectric reads.
set -euo pipefail
manifest=$1 app_res=$2 aar_files=$3 aars=$4 classes=$5 framework=$6 r_out=$7 apk=$8
shopt -s nullglob; mkdir -p "$aars" "$classes"
for f in "$aar_files"/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  if [ ! -f "$d/AndroidManifest.xml" ] || [ "$f" -nt "$d/AndroidManifest.xml" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$f" -d "$d"; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$classes"; fi; done
done
res_args=(-S "$app_res"); pkgs=()
for d in "$aars"/*/; do d=${d%/}
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done
extra=(); if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
tmp="$r_out.tmp"; rm -rf "$tmp"; mkdir -p "$tmp"
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res_args[@]}" "${extra[@]}" -J "$tmp" -F "$apk"
rm -rf "$r_out"; mv "$tmp" "$r_out"
