package tools.syslogd;

/**
 * The package-private constructor means only classes in tools.syslogd can subclass this.
 */
public abstract class UdpPortWatcherClient {
	/**
	 * constructor.
	 */
	UdpPortWatcherClient() {
	}
	
	/**
	 * abstract method.
	 * @param data read data
	 */
	public abstract void receive(byte[] data);
}
