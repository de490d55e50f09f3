/*
 * Makes P1050 a concrete class that inherits all behaviour from P1050V36, adding and overriding
 * nothing.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v36.P1050V36;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++  「パケット・フィルタ設定」ページI/F
public class P1050 extends P1050V36 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P1050(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P1050()

} // class
