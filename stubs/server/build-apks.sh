#!/usr/bin/env bash
# Stand-in for the app's download server, build step: packages one minimal APK per catalogue app (its package,
# versionCode, versionName and label, plus 128 KB of filler so that downloads take a moment) and the self-update
# package of the app itself, with aapt, into <out> (the test class path's stub-apks/). Skips when up to date.
# Usage: build-apks.sh <out dir> <framework-res.apk>
set -euo pipefail
out=$1 framework=$2
here=$(cd "$(dirname "$0")" && pwd)
stamp=$out/.built
if [ -f "$stamp" ] && [ "$stamp" -nt "$here/data/apps.json" ] && [ "$stamp" -nt "$here/data/market.json" ] \
   && [ "$stamp" -nt "$0" ]; then
  exit 0
fi
mkdir -p "$out"
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
python3 - "$here/data" > "$work/list" <<'PY'
import json, sys
d = sys.argv[1]
for a in json.load(open(d + "/apps.json")):
    print("\t".join([a["id"], str(a["vc"]), a["ver"], a["name"]]))
su = json.load(open(d + "/market.json"))["selfupdate"]
print("\t".join(["cn.garnera.tool.market", str(su["ver"]), "%d.%d.%d" % (su["ver"] // 10000, su["ver"] // 100 % 100, su["ver"] % 100), "应用市场"]))
PY
while IFS=$'\t' read -r pkg vc ver name; do
  dir=$work/$pkg
  mkdir -p "$dir/assets"
  head -c 131072 /dev/urandom > "$dir/assets/filler.bin"
  cat > "$dir/AndroidManifest.xml" <<XML
<?xml version="1.0" encoding="utf-8"?>
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$pkg"
    android:versionCode="$vc" android:versionName="$ver">
    <uses-sdk android:minSdkVersion="14" android:targetSdkVersion="28"/>
    <application android:label="$name"/>
</manifest>
XML
  aapt package -f -M "$dir/AndroidManifest.xml" -A "$dir/assets" -I "$framework" -F "$out/$pkg-$vc.apk"
done < "$work/list"
touch "$stamp"
