#!/usr/bin/env bash
# Starts the site's stand-in server (stubs/site) and launches the app's home screen under
# Robolectric against it; prints what the screen shows and writes target/home.png.
set -eu
cd "$(dirname "$0")"
port=${PORT:-8089}
java stubs/site/SiteServer.java "$port" stubs/site/content &
server=$!
trap 'kill $server' EXIT
mvn -B test -Dtest=HomeStart -Dsurefire.failIfNoSpecifiedTests=false -Dcds.base_url="http://127.0.0.1:$port/"
