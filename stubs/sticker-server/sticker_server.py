#!/usr/bin/env python3
# Stand-in for the sticker server (the real one can't be had): a tiny HTTP server on 127.0.0.1
# that serves the sticker PNGs of a folder, e.g. GET /sticker1.png.
# usage: python3 stubs/sticker-server/sticker_server.py [FOLDER] [PORT]
#   FOLDER defaults to the stickers/ folder beside this file, PORT to 8765 (0 picks a free one).
# It prints "port N" once it listens. The app reads the address from the setting "sticker_server"
# (default R.string.sticker_server, http://127.0.0.1:8765/).
import functools, http.server, os, sys

folder = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(os.path.abspath(__file__)), 'stickers')
port = int(sys.argv[2]) if len(sys.argv) > 2 else 8765
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=folder)
server = http.server.ThreadingHTTPServer(('127.0.0.1', port), handler)
print('port', server.server_address[1], flush=True)
server.serve_forever()
