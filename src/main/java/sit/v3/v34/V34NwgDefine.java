package sit.v3.v34;

/**
	NWX 各種定義（V34までの定義はなし。V35NwgDefine 以降が追加する）
 */
public interface V34NwgDefine {
}
