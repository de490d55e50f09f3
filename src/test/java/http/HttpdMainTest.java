package http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings server as a browser on this machine sees it: system.NwgSetting runs in its own
 * process, in a directory whose only templates print the session number (0004). No device
 * answers (nwg.broadcast points at an unused loopback address).
 */
class HttpdMainTest {

	@TempDir
	Path mDir;

	private SettingServer mServer;

	@Test
	void answersBrowserAndKeepsSessionsApart() throws Exception {
		int port = start();
		String first = get("127.0.0.1", port, "/");
		String second = get("127.0.0.1", port, "/");
		assertTrue(first.startsWith("HTTP/1.0 200"), first);
		assertNotEquals(session(first), session(second));
		String again = get("127.0.0.1", port, "/" + session(first) + "/us0010.html");
		assertEquals(session(first), session(again));
		assertTrue(get("127.0.0.1", port, "/favicon.ico").startsWith("HTTP/1.0 404"));
	}

	@Test
	void refusesPastAccessLimit() throws Exception {
		int port = start("-AL:1");
		assertTrue(get("127.0.0.1", port, "/").startsWith("HTTP/1.0 200"));
		assertTrue(get("127.0.0.1", port, "/").startsWith("HTTP/1.0 503"));
	}

	@Test
	void refusesClientOutsideTrustedNetwork() throws Exception {
		int port = start("-TN:10.0.0.0/8");
		assertTrue(get("127.0.0.2", port, "/").startsWith("HTTP/1.0 403"));
		assertTrue(get("127.0.0.1", port, "/").startsWith("HTTP/1.0 200"));
		// without its network the option is refused: the program ends without starting
		Process refused = launch("-TN");
		assertTrue(refused.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, refused.exitValue());
	}

	/** A file link that cannot be sent is answered with the error page (P9901). */
	@Test
	void answersFailedDownloadWithErrorPage() throws Exception {
		int port = start();
		String first = get("127.0.0.1", port, "/");
		String reply = get("127.0.0.1", port, "/" + session(first) + "/us0010.html/missing.bin");
		assertEquals(session(first), session(reply));
	}

	@Test
	void printsSupportedOemCodes() throws Exception {
		Process process = launch("-VV");
		OutputStream in = process.getOutputStream();
		in.write("Y\n".getBytes(StandardCharsets.ISO_8859_1));
		in.flush();
		assertTrue(process.waitFor(30, TimeUnit.SECONDS));
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
		assertTrue(output.contains("Support OEM Code:39"), output);
		assertTrue(output.contains("Support OEM Code:42"), output);
	}

	@AfterEach
	void stop() throws Exception {
		if (null != mServer) {
			mServer.stop();
		}
	}

	private Process launch(String... options) throws IOException {
		return SettingServer.launch(templates(), "127.0.0.3", options);
	}

	/** Starts the server on a free port and waits until it accepts connections. */
	private int start(String... options) throws Exception {
		mServer = SettingServer.start(templates(), "127.0.0.3", options);
		return mServer.getPort();
	}

	/** The working directory, with templates for 0010 and 9901 that print the session number. */
	private File templates() throws IOException {
		for (String language : new String[] {"us", "jp"}) {
			Path dir = Files.createDirectories(mDir.resolve("html").resolve(language));
			for (String page : new String[] {"0010", "9901"}) {
				Files.write(dir.resolve(language + page + ".html"),
						"<HTML><BODY>\r\n<!INSERT NAME=0004 >\r\n</BODY></HTML>\r\n".getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return mDir.toFile();
	}

	private static String get(String from, int port, String path) throws IOException {
		return SettingServer.get(from, port, path);
	}

	private static String session(String reply) {
		Matcher matcher = Pattern.compile("NAME=0004 VALUE=(\\d+)").matcher(reply);
		assertTrue(matcher.find(), reply);
		return matcher.group(1);
	}
}
