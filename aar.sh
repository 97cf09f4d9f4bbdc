#!/bin/sh
# Run by Maven in generate-sources, as Maven puts no AAR on a class path: unpacks each AAR that
# copy-dependencies left in target/aar onto the class path, and has aapt make R (less its
# Manifest.java: the project has its own) and the resource package, assets included, that
# Robolectric loads, from the app's res and each distinct AAR res tree.
set -e
t=$PWD/target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/r
res= pk= seen=
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  case $a in *.monitor-*) o=$t/test-classes;; *) o=$t/classes;; esac
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $o
  if [ -d $d/res ]; then
    h=$(cd $d/res && find . -type f | sort | xargs md5sum | md5sum)
    case "$seen" in *"$h"*) ;; *) seen="$seen $h"; res="$res -S $d/res";; esac
  fi
  [ ! -s $d/R.txt ] || pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages ${pk#:} -J $t/r -F $t/resources.ap_
rm $t/r/com/tallato/hindi/Manifest.java
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tallato.hindi\n' \
  $PWD/src/main/AndroidManifest.xml $t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
