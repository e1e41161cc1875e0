#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aar on the class path (their classes unpacked into
# target/classes) and links their resources with the app's through Debian's aapt2: one R class per
# package and target/resources.ap_, which Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
flats=() packages=()
for aar in $t/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*'
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir.flata"
        flats+=(-R "$dir.flata")
        packages+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir src/main/res -o $t/app.flata
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${packages[@]}" \
    --java $t/generated-sources/r -o $t/resources.ap_ "${flats[@]}" -R $t/app.flata
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalvonex.livescoreline\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
