/*
 * Concrete downloader that only forwards its three collaborators to V40HyperlinkDownload, adding
 * no behaviour of its own.
 */
package http;

import http.v40.V40HyperlinkDownload;

import util.nwg.NwgManager;

public final class HyperlinkDownload extends V40HyperlinkDownload {
	public HyperlinkDownload(HttpdThread ht, HttpRequestAnalyzer http, NwgManager nm) {
		super(ht, http, nm);
	}
}
