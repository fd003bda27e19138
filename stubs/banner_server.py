# Stand-in for the app's banner server, on localhost:8080: python3 stubs/banner_server.py IMAGE_FOLDER [BANNER_INVITE]
import http.server, json, os, sys

folder, invite = sys.argv[1], int((sys.argv + ['0'])[2])


class Handler(http.server.SimpleHTTPRequestHandler):
    def __init__(self, *args):
        super().__init__(*args, directory=folder)

    def do_POST(self):
        self.rfile.read(int(self.headers['Content-Length']))
        images = [{'content': 'http://%s/%s' % (self.headers['Host'], name)} for name in sorted(os.listdir(folder))]
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({'data': {'banner_invite': invite, 'data': images}}).encode())


http.server.ThreadingHTTPServer(('127.0.0.1', 8080), Handler).serve_forever()
