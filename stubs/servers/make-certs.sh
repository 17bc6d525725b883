#!/bin/sh
# Makes, once for this project, the TLS material of the stand-in matching server and the app:
# a CA, the server's certificate (for the host names the app dials), and the app's client
# certificate as PKCS#12 with the password the app's SslInitializer passes. Run from the project
# root; it overwrites the committed files.
set -eu
out=stubs/servers/certs
raw=src/main/res/raw
tmp=$(mktemp -d)
openssl req -x509 -newkey rsa:2048 -nodes -days 36500 -subj "/CN=BCM stand-in CA" \
  -keyout "$tmp/ca.key" -out "$out/ca.pem"
openssl req -newkey rsa:2048 -nodes -subj "/CN=grpc.server.example" -keyout "$out/server-key.pem" -out "$tmp/server.csr"
printf 'subjectAltName=DNS:grpc.server.example,DNS:fingerprint-server.example\nextendedKeyUsage=serverAuth\n' > "$tmp/server.ext"
openssl x509 -req -in "$tmp/server.csr" -CA "$out/ca.pem" -CAkey "$tmp/ca.key" -CAcreateserial -days 36500 \
  -extfile "$tmp/server.ext" -out "$out/server.pem"
openssl req -newkey rsa:2048 -nodes -subj "/CN=bcm-mobile-client" -keyout "$tmp/client.key" -out "$tmp/client.csr"
printf 'extendedKeyUsage=clientAuth\n' > "$tmp/client.ext"
openssl x509 -req -in "$tmp/client.csr" -CA "$out/ca.pem" -CAkey "$tmp/ca.key" -CAcreateserial -days 36500 \
  -extfile "$tmp/client.ext" -out "$tmp/client.pem"
openssl pkcs12 -export -inkey "$tmp/client.key" -in "$tmp/client.pem" -name client \
  -keypbe PBE-SHA1-3DES -certpbe PBE-SHA1-3DES -macalg sha1 \
  -passout pass:PKCS12_PASSWORD_PLACEHOLDER -out "$raw/t3k_bcm_mobile_client_unencrypted.p12"
cp "$out/ca.pem" "$raw/t3k_rootca.pem"
rm -rf "$tmp" "$out/ca.srl"
