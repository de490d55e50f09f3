package util.nwg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;

/**
 *	バージョンアップコマンドのデータグラム。
 *	<p>
 *	ブートローダ（有る場合）、ファームウェア、SIの順に、各データをV2_IMAGE_BLOCK_SIZE毎に分けて送る。
 *	送信データは 種別(2) + オフセット(4) + データ全長(4) + ブロック長(2) + ブロック。
 *	装置が各ブロックに正常応答すると次のブロックへ進み、全て送り終えるとisSuccess()がtrueになる。
 */
public class NwgDatagramRevisionUp extends NwgDatagram {
	private short[]		mImageType	= new short[0];				//送信するデータの種別
	private byte[][]	mImage		= new byte[0][];			//送信するデータ
	private int			mImageIndex	= 0;						//送信中のデータ
	private int			mOffset		= 0;						//送信中のブロックの位置

	public NwgDatagramRevisionUp(){
		mCommand = V2_COMMAND_REVISIONUP;
	}//NwgDatagramRevisionUp()

	/**
	 *	送信先と書き込むデータを設定する。
	 *	@param	nwgInfo		送信先NWG
	 *	@param	bl			ブートローダ（送らない場合null）
	 *	@param	fw			ファームウェア
	 *	@param	si			SI
	 */
	public void makeRequest(NwgInfo nwgInfo, byte[] bl, byte[] fw, byte[] si){
		makeRequest(nwgInfo);
		if(null == bl){
			mImageType	= new short[]{V2_IMAGE_FW, V2_IMAGE_SI};
			mImage		= new byte[][]{fw, si};
		}else{
			mImageType	= new short[]{V2_IMAGE_BL, V2_IMAGE_FW, V2_IMAGE_SI};
			mImage		= new byte[][]{bl, fw, si};
		}//if
		mImageIndex	= 0;
		mOffset		= 0;
		mResult		= false;
	}//makeRequest()

	/**
	 *	送信中のブロックを返す。
	 */
	public byte[] getRequest(int nwgRomSize){
		ByteArrayOutputStream	baos	= new ByteArrayOutputStream();
		DataOutputStream		out		= new DataOutputStream(baos);
		byte[]	image	= mImage[mImageIndex];
		int		length	= Math.min(V2_IMAGE_BLOCK_SIZE, image.length - mOffset);
		try{
			out.writeShort(mImageType[mImageIndex]);	// 種別
			out.writeInt(mOffset);						// オフセット
			out.writeInt(image.length);					// データ全長
			out.writeShort(length);						// ブロック長
			out.write(image, mOffset, length);			// ブロック
		}catch(IOException e){}
		return (baos.toByteArray());
	}//getRequest()

	/**
	 *	正常応答を受けて次のブロックへ進む。
	 */
	public boolean analyzeResponse(DatagramPacket data,int length){
		mOffset += V2_IMAGE_BLOCK_SIZE;
		if(mOffset >= mImage[mImageIndex].length){
			mOffset = 0;
			++mImageIndex;
		}//if
		mResult = (mImageIndex >= mImage.length);
		return (true);
	}//analyzeResponse()

}//class NwgDatagramRevisionUp
