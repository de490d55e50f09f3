package http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The settings server (system.NwgSetting) in a process of its own, on a free port, and a browser
 * on this machine that uses it. The server runs in a given directory (its html/ templates) with
 * nwg.broadcast set, and ends when the process is killed. The browser keeps the hidden fields of
 * the last page and posts them back with the pressed button, as the page's form does.
 */
final class SettingServer {
	private static final Pattern HIDDEN = Pattern.compile("<INPUT TYPE=HIDDEN NAME=(\\d{4}) VALUE=\"?([^\" >]*)\"? >");

	private final Process mProcess;
	private final int mPort;
	private final ByteArrayOutputStream mOutput = new ByteArrayOutputStream();
	private String mPage = "";

	private SettingServer(Process process, int port) {
		mProcess = process;
		mPort = port;
	}

	/** Runs system.NwgSetting with the options in dir; stdin stays open until the process ends. */
	static Process launch(File dir, String broadcast, String... options) throws IOException {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dnwg.broadcast=" + broadcast, "-cp", System.getProperty("java.class.path"), "system.NwgSetting"));
		command.addAll(Arrays.asList(options));
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.directory(dir);
		builder.redirectErrorStream(true);
		return builder.start();
	}

	/** Starts the server on a free port (-SP) and waits until it accepts connections. */
	static SettingServer start(File dir, String broadcast, String... options) throws Exception {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		List<String> all = new ArrayList<String>(Arrays.asList(options));
		all.add("-SP:" + port);
		final SettingServer server = new SettingServer(launch(dir, broadcast, all.toArray(new String[0])), port);
		final InputStream out = server.mProcess.getInputStream();
		new Thread(() -> {
			try {
				out.transferTo(server.mOutput);
			} catch (IOException e) {
				// the server has ended
			}
		}).start();
		for (int i = 0; i < 200; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return server;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		server.stop();
		throw new IOException("server did not start: " + server.mOutput);
	}

	int getPort() {
		return mPort;
	}

	/** Kills the server. */
	void stop() throws InterruptedException {
		mProcess.destroy();
		mProcess.waitFor(10, TimeUnit.SECONDS);
	}

	/** GET path as a browser at address from; the whole reply, Shift_JIS decoded. */
	static String get(String from, int port, String path) throws IOException {
		return request(from, port, "GET " + path + " HTTP/1.0\r\n\r\n");
	}

	/** GET path; the reply becomes the current page. */
	String open(String path) throws IOException {
		mPage = get("127.0.0.1", mPort, path);
		return mPage;
	}

	/**
	 * Posts the current page's form: its hidden fields, the given fields (name, value, ...) and the
	 * button; the reply becomes the current page.
	 */
	String press(String button, String... fields) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		Matcher matcher = HIDDEN.matcher(mPage);
		while (matcher.find()) {
			form.put(matcher.group(1), matcher.group(2));
		}
		for (int i = 0; i + 1 < fields.length; i += 2) {
			form.put(fields[i], fields[i + 1]);
		}
		form.put(button, "x");
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : form.entrySet()) {
			body.append(0 == body.length() ? "" : "&").append(field.getKey()).append('=').append(encode(field.getValue()));
		}
		mPage = request("127.0.0.1", mPort, "POST / HTTP/1.0\r\nContent-Type: application/x-www-form-urlencoded\r\n"
				+ "Content-Length: " + body.length() + "\r\n\r\n" + body);
		return mPage;
	}

	/** The session number (0004) of the current page. */
	String session() {
		Matcher matcher = HIDDEN.matcher(mPage);
		while (matcher.find()) {
			if ("0004".equals(matcher.group(1))) {
				return matcher.group(2);
			}
		}
		throw new AssertionError("no session number in: " + mPage);
	}

	private static String encode(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value, "Shift_JIS");
	}

	private static String request(String from, int port, String request) throws IOException {
		try (Socket socket = new Socket()) {
			socket.bind(new InetSocketAddress(InetAddress.getByName(from), 0));
			socket.connect(new InetSocketAddress("127.0.0.1", port));
			socket.setSoTimeout(120000);
			socket.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
			return new String(socket.getInputStream().readAllBytes(), "Shift_JIS");
		}
	}
}
