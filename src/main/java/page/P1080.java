/*
 * Makes P1080 a concrete class that inherits all behaviour from P1080V36, adding and overriding
 * nothing.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v36.P1080V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++  「マルチホーミングと外部NAS設定」ページI/F
public class P1080 extends P1080V36 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P1080(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P1080()

} // class
