/*
 * Makes P2050 a concrete class that inherits all behaviour from P2050V36, adding and overriding
 * nothing.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v36.P2050V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++  第１ＢＲＩ（回線）-「PPPoE設定」ページI/F
public class P2050 extends P2050V36 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P2050(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P2050()

} // class
