#!/usr/bin/env bash
# Run by Maven (generate-sources). Opens the AARs that copy-dependencies left in target/aar, puts
# their classes on the class paths, and compiles their resources with the app's in Debian's aapt:
# target/app.ap_ (manifest and resources, read by Robolectric) and the R classes.
set -euo pipefail
cd "$(dirname "$0")"
res=(-S src/main/res)
packages=com.bralerix.plugin.sms
for scope in main test; do
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    mkdir -p "$classes"
    for aar in target/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=target/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
        if [ "$scope" = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
        fi
    done
    # android/util holds a back-port of a framework class; the framework's own is used.
    rm -rf "$classes/android/util"
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J target/generated-sources/r -F target/app.ap_
