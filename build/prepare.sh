#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies left in target/aars,
# makes R and target/resources.ap_ with Debian's aapt, and makes the hosts file and the
# certificate through which the tests reach the backend replacement in stubs/backend.
set -e
t=$1
packages=android.arch.lifecycle:android.support.compat:android.support.coreui:android.support.coreutils:android.support.design:android.support.fragment:android.support.graphics.drawable:android.support.graphics.drawable.animated:android.support.mediacompat:android.support.transition:android.support.v4:android.support.v7.appcompat:android.support.v7.cardview:android.support.v7.recyclerview:com.facebook.common:com.facebook.core:com.facebook.login:com.google.android.gms:com.google.android.gms.auth:com.google.android.gms.auth.api:com.google.android.gms.auth.api.phone:com.google.android.gms.base:com.google.android.gms.common:com.google.android.gms.tasks

unpack() { # aar, classes folder
  local dir=$t/aar/$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$1")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
  done
  return 0
}

res=()
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
for aar in "$t"/aars/*.aar; do
  unpack "$aar" "$t/classes"
  dir=$t/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "$packages" -F "$t/resources.ap_"

echo "127.0.0.1 api.example www.herbal-tips.example localhost" > "$t/hosts"
[ -f "$t/backend.p12" ] || keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname CN=api.example -ext SAN=dns:api.example,dns:www.herbal-tips.example \
  -keystore "$t/backend.p12" -storetype PKCS12 -storepass backend -keypass backend
