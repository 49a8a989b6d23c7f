#!/usr/bin/env bash
# Build step run by Maven (antrun, initialize phase): unpacks each AAR from target/aars into
# target/aar/<name>, its classes.jar into target/aar-classes, then has Debian's aapt make the
# R classes (this library's and each AAR's) and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aar target/aar-classes target/generated-sources/r
mkdir -p target/aar target/aar-classes target/generated-sources/r
res_args=()
packages=com.od
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "target/aar/$name"
    if [ -f "target/aar/$name/classes.jar" ]; then
        unzip -q -o "target/aar/$name/classes.jar" -d target/aar-classes -x 'META-INF/*'
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "target/aar/$name/AndroidManifest.xml" | head -n 1)
    # The support library is there for the classes the refresh kernel names; its resources clash
    # with AndroidX's.
    if [ -d "target/aar/$name/res" ] && [[ $pkg != android.support.* ]]; then
        res_args+=(-S "target/aar/$name/res")
        packages="$packages:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F target/openset.ap_ \
    -J target/generated-sources/r
