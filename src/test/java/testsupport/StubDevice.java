package testsupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in device (python3 stubs/nwgdevice.py) for a test and stops it again.
 * Its output goes to this process's stdout, prefixed with the address.
 * <pre>
 * StubDevice device = StubDevice.start("127.0.0.2", "--fw", "3.600");
 * ...
 * device.stop();
 * </pre>
 */
public final class StubDevice {
	private final Process mProcess;
	private final String mAddress;

	private StubDevice(Process process, String address) {
		mProcess = process;
		mAddress = address;
	}

	/**
	 * Starts the stand-in on the given loopback address and waits until it prints "ready".
	 * @param address loopback address to listen on (UDP port 69; needs root)
	 * @param options further options of nwgdevice.py, e.g. "--protect"
	 * @return the running stand-in
	 */
	public static StubDevice start(String address, String... options) throws IOException, InterruptedException {
		List<String> command = new ArrayList<String>(Arrays.asList("python3", "stubs/nwgdevice.py", "--address", address));
		command.addAll(Arrays.asList(options));
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.directory(new File(System.getProperty("user.dir")));
		builder.redirectErrorStream(true);
		final Process process = builder.start();
		final CountDownLatch ready = new CountDownLatch(1);
		final String prefix = "[nwgdevice " + address + "] ";
		Thread reader = new Thread(new Runnable() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
					String line;
					while (null != (line = in.readLine())) {
						System.out.println(prefix + line);
						if ("ready".equals(line)) {
							ready.countDown();
						}
					}
				} catch (IOException e) {
					// the process has ended
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
		if (!ready.await(10, TimeUnit.SECONDS) || !process.isAlive()) {
			process.destroy();
			throw new IllegalStateException(prefix + "did not start (see its output above)");
		}
		return new StubDevice(process, address);
	}

	/** The address the stand-in listens on. */
	public String getAddress() {
		return mAddress;
	}

	/** Stops the stand-in and waits for it to end. */
	public void stop() throws InterruptedException {
		mProcess.destroy();
		mProcess.waitFor(5, TimeUnit.SECONDS);
	}
}
