#!/bin/sh
# Build-time step for the stand-in of the game's servers (StubServer.java): maps every *.example
# host the code names to 127.0.0.1 (target/stub-hosts, for -Djdk.net.hosts.file) and makes a key
# pair with one SAN per host (target/stub-keystore.jks for the server, target/stub-truststore.jks
# for the JVM that calls it). Run from anywhere; nothing it makes is committed. The keys are made
# again only when the host list changes, so a stand-in already running stays trusted.
set -e
cd "$(dirname "$0")/../.."
mkdir -p target
hosts=$(grep -rhoE '[A-Za-z0-9.-]+\.example\b' src/main/java src/main/AndroidManifest.xml src/main/res stubs/src 2>/dev/null \
    | tr 'A-Z' 'a-z' | sed 's/^[.-]*//' | sort -u)
{
    echo "127.0.0.1 localhost $(hostname)"
    for h in $hosts; do echo "127.0.0.1 $h"; done
} > target/stub-hosts.new
if [ -f target/stub-keystore.jks ] && [ -f target/stub-truststore.jks ] && cmp -s target/stub-hosts.new target/stub-hosts; then
    rm target/stub-hosts.new
    exit 0
fi
mv target/stub-hosts.new target/stub-hosts
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
rm -f target/stub-keystore.jks target/stub-truststore.jks target/stub-cert.pem
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=stub.example" -ext "SAN=${san}ip:127.0.0.1" \
    -keystore target/stub-keystore.jks -storetype JKS -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -rfc -alias stub -keystore target/stub-keystore.jks -storepass changeit \
    -file target/stub-cert.pem 2>/dev/null
keytool -importcert -noprompt -alias stub -file target/stub-cert.pem \
    -keystore target/stub-truststore.jks -storetype JKS -storepass changeit 2>/dev/null
echo "stub server: $(echo $hosts | wc -w) hosts in target/stub-hosts, keys in target/stub-keystore.jks"
