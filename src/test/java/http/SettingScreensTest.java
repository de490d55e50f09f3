/*
 * Drives the settings server end to end through SettingServer. startAll launches three StubDevice
 * processes and one server whose search address is DEVICE, opens "/" once, and keeps that reply's
 * session number in sSession. Before each test the top page is reopened under that session, so
 * press() posts back the top page's hidden fields. Assertions look only for markers in the
 * returned HTML, such as headings and the number in hidden field 0003. The devices and the server
 * are static and shared, so device state a test changes, such as the dial-up connection, is still
 * there for the next test.
 */
package http;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testsupport.StubDevice;

/**
 * The screens a user reaches with a browser against the stand-in device: the server runs from the
 * repository root with its html/ templates and finds the stand-in at 127.0.0.46 by its search.
 * Two more stand-ins are reached by their address (the WAN field of 0010): a protected one whose
 * clock is set by NTP, and one with a password the client cannot answer. All runs share one
 * session; each starts from the top page 0010. One run starts a second server whose search finds
 * no device.
 */
class SettingScreensTest {
	/**
	 * DEVICE is the address the server searches, so it appears as a choice on the top page.
	 * PROTECTED and PASSWORD are never searched; tests reach them by putting the address into
	 * field 0201 of the posted form.
	 */
	private static final String DEVICE = "127.0.0.46";
	private static final String PROTECTED = "127.0.0.47";
	private static final String PASSWORD = "127.0.0.48";

	/**
	 * Static so one startup serves every test; stopAll checks each for null because startAll can
	 * fail before all of them are set.
	 */
	private static StubDevice sDevice;
	private static StubDevice sProtected;
	private static StubDevice sPassword;
	private static SettingServer sServer;
	private static String sSession;
	private String mTop;

	@BeforeAll
	static void startAll() throws Exception {
		sDevice = StubDevice.start(DEVICE, "--fw", "3.704");
		sProtected = StubDevice.start(PROTECTED, "--fw", "3.704", "--protect", "--ntp");
		sPassword = StubDevice.start(PASSWORD, "--fw", "3.704", "--password");
		// Runs from user.dir so the server finds the repository's html/ templates; the second
		// argument is the only address it searches.
		sServer = SettingServer.start(new File(System.getProperty("user.dir")), DEVICE);
		// The first GET without a session opens a new one; session() reads field 0004 from this
		// reply, so it must run before any other open or press.
		String top = sServer.open("/");
		assertTrue(top.startsWith("HTTP/1.0 200") && top.contains("<H2>NWG Setting</H2>"), top);
		sSession = sServer.session();
	}

	@AfterAll
	static void stopAll() throws Exception {
		// Stopped one by one with null checks so that a device that never started does not keep
		// the others or the server running.
		for (StubDevice device : new StubDevice[] {sDevice, sProtected, sPassword}) {
			if (null != device) {
				device.stop();
			}
		}
		if (null != sServer) {
			sServer.stop();
		}
	}

	@BeforeEach
	void openTopPage() throws Exception {
		// Resets the current page to 0010, whatever page the previous test ended on, so press()
		// sends the top page's hidden fields.
		mTop = sServer.open("/" + sSession + "/us0010.html");
		assertTrue(mTop.contains("<H2>NWG Setting</H2>"), mTop);
	}

	@Test
	void listsTheDeviceSearchesAgainAndSwitchesLanguage() throws Exception {
		String listed = " VALUE=" + DEVICE + " >";
		assertTrue(mTop.contains(listed), mTop);
		String again = sServer.press("0106");
		assertTrue(again.contains("<H2>NWG Setting</H2>") && again.contains(listed), again);
		// The same button 0301 toggles the language: the first press gives jp in field 0002, the
		// second gives us again.
		String japanese = sServer.press("0301");
		assertTrue(japanese.contains("NAME=0002 VALUE=jp") && japanese.contains("<H2>NWG設定</H2>"), japanese);
		String english = sServer.press("0301");
		assertTrue(english.contains("NAME=0002 VALUE=us") && english.contains("<H2>NWG Setting</H2>"), english);
	}

	@Test
	void connectsDisconnectsAndSwitchesAnAccount() throws Exception {
		String control = select("0103");
		assertTrue(control.contains("<H2>Control</H2>") && control.contains("Dial-up connection (disconnected)"), control);
		// Field 0511 picks the account by its option value, so 1 selects PROVIDER-B; the reply
		// shows it as the selected option.
		String connected = sServer.press("0111", "0511", "1");
		assertTrue(connected.contains("Dial-up connection (connected)")
				&& connected.contains("<OPTION SELECTED VALUE=1 >PROVIDER-B"), connected);
		// Ends disconnected, the state the control page showed on entry.
		String disconnected = sServer.press("0112");
		assertTrue(disconnected.contains("Dial-up connection (disconnected)"), disconnected);
		String switched = sServer.press("0113", "0511", "0");
		assertTrue(switched.contains("<OPTION SELECTED VALUE=0 >PROVIDER-A"), switched);
		assertTrue(sServer.press("0101").contains("<H2>NWG Setting</H2>"));
	}

	@Test
	void setsTheTimeAndLogsInToAProtectedDevice() throws Exception {
		String set = select("0107");
		assertTrue(set.contains("NAME=0003 VALUE=8180") && set.contains("The clock of the NWG was set"), set);
		assertTrue(sServer.press("0101").contains("<H2>NWG Setting</H2>"));
		// With 0401 set to 1201 and the protected address in 0201, the reply is the password page,
		// and its field 0741 holds 8180, the number the unprotected device's clock page showed in
		// 0003.
		String login = sServer.press("0107", "0401", "1201", "0201", PROTECTED);
		assertTrue(login.contains("<H2>Password</H2>") && login.contains("NAME=0741 VALUE=8180"), login);
		// The password page's hidden 0741 is posted back with the password in 0201, and the reply
		// is page 8210 rather than 8180.
		String ntp = sServer.press("0101", "0201", "secret");
		assertTrue(ntp.contains("NAME=0003 VALUE=8210") && ntp.contains("is set by NTP"), ntp);
	}

	@Test
	void refusesAWrongPassword() throws Exception {
		String login = sServer.press("0103", "0401", "1201", "0201", PASSWORD);
		// Here field 0741 holds 30 because the button was 0103, not 0107.
		assertTrue(login.contains("<H2>Password</H2>") && login.contains("NAME=0741 VALUE=30"), login);
		String refused = sServer.press("0101", "0401", "1202", "0201", "wrong");
		assertTrue(refused.contains("NAME=0003 VALUE=9008") && refused.contains("The password is wrong."), refused);
	}

	@Test
	void opensTheReferencePagesByTheirLinks() throws Exception {
		// Each link keeps the session number in its relative href; link() adds the leading slash a
		// browser would add.
		assertTrue(sServer.open(link(mTop, "0060")).contains("<TR><TD>telnet</TD><TD>23</TD></TR>"));
		assertTrue(sServer.open(link(mTop, "0130")).contains("<TR><TD>CNAME</TD><TD>5</TD></TR>"));
		assertTrue(sServer.open(link(mTop, "9000")).contains("Revision up rewrites the firmware"));
	}

	@Test
	void showsTheTopPageWhenNoDeviceIsFound() throws Exception {
		SettingServer alone = SettingServer.start(new File(System.getProperty("user.dir")), "127.0.0.49");
		try {
			String top = alone.open("/");
			assertTrue(top.startsWith("HTTP/1.0 200") && top.contains("us0060.html") && !top.contains("<OPTION"), top);
		} finally {
			// Stopped in finally so the second server process ends even when the assertion fails.
			alone.stop();
		}
	}

	@Test
	void unknownPageNumberGives9901() throws Exception {
		// The session is valid, so only the page number 1234 is unknown.
		String unknown = sServer.open("/" + sSession + "/us1234.html");
		assertTrue(unknown.contains("NAME=0003 VALUE=9901") && unknown.contains("The page is unknown"), unknown);
	}

	@Test
	void detailedAndEasySetupEndInTheFactoryDefaultError() throws Exception {
		String detail = select("0102");
		assertTrue(detail.contains("NAME=0003 VALUE=9001") && detail.contains("The system file cannot be read."), detail);
		assertTrue(sServer.press("0101").contains("<H2>NWG Setting</H2>"));
		// Easy setup takes two steps: the first press gives page 8110, and pressing 0101 on that
		// page gives 9811.
		String easy = select("0101");
		assertTrue(easy.contains("NAME=0003 VALUE=8110"), easy);
		String error = sServer.press("0101");
		assertTrue(error.contains("NAME=0003 VALUE=9811") && error.contains("The system file cannot be read."), error);
	}

	/** Presses a button of 0010 with the listed device chosen. */
	private static String select(String button) throws Exception {
		// The form values 0401 = 1202 and 0501 = DEVICE pick the listed device before the button
		// is posted.
		return sServer.press(button, "0401", "1202", "0501", DEVICE);
	}

	/** The address of the page's link to page number, as the browser resolves it from "/". */
	private static String link(String page, String number) {
		// The captured group holds the session number, a slash and the page file name, e.g.
		// 1234/us0060.html.
		Matcher matcher = Pattern.compile("<A HREF=\"(\\d+/us" + number + "\\.html)\"").matcher(page);
		assertTrue(matcher.find(), page);
		return "/" + matcher.group(1);
	}
}
