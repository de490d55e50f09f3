/*
 * Makes P0150 a concrete class that inherits all behaviour from P0150V37, adding and overriding
 * nothing.
 */
package page;

import http.HttpRequestAnalyzer;
import http.HttpdThread;

import page.v37.P0150V37;

import sit.v3.SystemInformationTable;

import system.Operation;
import system.PageInformationTable;
import system.PageRelationManager;

import util.nwg.NwgManager;

// ++++++++++++++++++++++++++++++  ユーザーリスト作成/編集（完了)ページI/F
public class P0150 extends P0150V37 {

// ++++++++++++++++++++++++++++++  コンストラクタ
  public P0150(
      Operation o, HttpdThread httpd, HttpRequestAnalyzer hra,
      NwgManager nwgm, int iFromPageNumber, int iButtonNumber,
      PageInformationTable p[], SystemInformationTable s[],
      PageRelationManager prm
      ) {
    // All nine arguments are passed through unchanged; this class stores none of them.
    super(o, httpd, hra, nwgm, iFromPageNumber, iButtonNumber, p, s, prm);
  } // P0150()

} // class
