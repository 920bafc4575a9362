#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks each AAR that
# target/aars.txt lists: its classes.jar and libs/*.jar into target/classes (test-scope ones into
# target/test-classes). Then Debian's aapt links src/main/res with every library's res: R for the
# app and each library package (ids that agree), and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
# A library's resources win over those of the libraries it builds on: design before appcompat.
lines=$(grep ':aar:' "$target/aars.txt" | sed 's/^ *//' | sort -t: -k2,2 | awk '/:design:/{print; next} {rest = rest $0 "\n"} END {printf "%s", rest}')
while IFS=: read -r group artifact type version scope file _; do
    dir=$work/$group.$artifact
    unzip -q -o "$file" -d "$dir"
    dest=$target/classes
    [ "$scope" = test ] && dest=$target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done <<< "$lines"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res_args[@]}" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
