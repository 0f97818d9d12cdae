#!/usr/bin/env bash
# Starts the replacement for the outside web servers (WebServer.java) on port 443, serving the folder given.
# Makes, when missing, a self-signed certificate for the four hosts and a trust store holding it, and writes a
# hosts file naming those hosts and this machine as 127.0.0.1; all three in stubs/web/target, for the JVM of the
# stand-in server (see README.md).
set -euo pipefail
folder=$(realpath "${1:?usage: start.sh <folder>}")
cd "$(dirname "$0")"
mkdir -p target
if [ ! -f target/trust.p12 ]; then
  keytool -genkeypair -keyalg RSA -alias web -dname CN=pastebin.com -validity 365 -storepass changeit \
    -ext SAN=dns:pastebin.com,dns:github.com,dns:hub.spigotmc.org,dns:ci.md-5.net -keystore target/web.p12
  keytool -exportcert -alias web -keystore target/web.p12 -storepass changeit -file target/web.crt
  keytool -importcert -noprompt -alias web -file target/web.crt -keystore target/trust.p12 -storepass changeit
fi
echo "127.0.0.1 pastebin.com github.com hub.spigotmc.org ci.md-5.net $(hostname)" > target/hosts
exec java WebServer.java target/web.p12 changeit "$folder"
