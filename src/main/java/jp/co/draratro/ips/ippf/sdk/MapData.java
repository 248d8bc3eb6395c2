/*
 * Holds one map's name, description, image source, image size and type, and four float-array
 * transforms between floor-position, image-position and IndoorDist coordinates. It is filled
 * through its protected constructors or fields and read through getters.
 */
package jp.co.draratro.ips.ippf.sdk;

/**
 * 地図データ構造体。
 */
public class MapData {
	/** 地図の名称 */
	protected String name;
	/** 地図の説明 */
	protected String info;
	/** 地図画像の取得方法（URL） */
	protected String imageUrl;
	/** 地図画像のX幅（ピクセル） */
	protected int imageWidth;
	/** 地図画像のY幅（ピクセル） */
	protected int imageHeight;
	/** 地図画像のファイル種類（拡張子） */
	protected String imageType;
	/** 幾何変換行列（フロアPos→IndoorDist座標系） */
	protected float[] matrixP2D;
	/** 幾何変換行列（IndoorDist→フロアPos座標系） */
	protected float[] matrixD2P;
	/** 幾何変換行列（画像Pos→IndoorDist座標系） */
	protected float[] matrixI2D;
	/** 幾何変換行列（IndoorDist→画像Pos座標系） */
	protected float[] matrixD2I;
	/** 画像情報 */
	protected String imageInfo;
	/** チューニングパラメータ*/
	protected double[] tuneParams;
	/** RSSI校正値（Gateway単位）*/
	protected double[] rssiCorrection;

	/**
	 * Leaves every reference field null and both image sizes zero until they are set directly.
	 */
	protected MapData() {}

	/**
	 * Keeps each matrix array by reference without copying, so later changes the caller makes to
	 * those arrays show through the getters.
	 */
	protected MapData(String name, String info, String imageUrl,
			int imageWidth, int imageHeight, String imageType,
			float[] matrixP2D, float[] matrixD2P, float[] matrixI2D, float[] matrixD2I, String imageInfo) {
		super();
		this.name = name;
		this.info = info;
		this.imageUrl = imageUrl;
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
		this.imageType = imageType;
		this.matrixP2D = matrixP2D;
		this.matrixD2P = matrixD2P;
		this.matrixI2D = matrixI2D;
		this.matrixD2I = matrixD2I;
		this.imageInfo = imageInfo;
	}

	public String getName() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public String getImageType() {
		return imageType;
	}

	/**
	 * Returns the stored array itself, so a caller that writes into it changes this map's matrix
	 * as well.
	 */
	public float[] getMatrixP2D() {
		return matrixP2D;
	}

	public float[] getMatrixD2P() {
		return matrixD2P;
	}

	public float[] getMatrixI2D() {
		return matrixI2D;
	}

	public float[] getMatrixD2I() {
		return matrixD2I;
	}

	public String getImageInfo() {
		return imageInfo;
	}
}
