/*
 * Makes P2060 a concrete class that takes all request handling and HTML output from P2060V36
 * without changes.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v36.P2060V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++ 第2ＢＲＩ設定ページ
public class P2060 extends P2060V36 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P2060(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P2060()

} // class
