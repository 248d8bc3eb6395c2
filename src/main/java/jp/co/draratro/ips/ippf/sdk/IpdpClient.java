package jp.co.draratro.ips.ippf.sdk;

import android.util.Log;

import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.exceptions.InvalidHandshakeException;
import org.java_websocket.handshake.ServerHandshake;

/**
 * IPDPプロトコルクライアントクラス。
 * 
 * <p>IPDPサーバとの接続を確立し、測定結果を送信します。</p>
 * 
 * <p>setMap は HANDSHAKED または MEASURING 状態で、sendMeasuredData2D / sendSensorData は MEASURING 状態でのみ呼び出せます。</p>
 */
class IpdpClient extends WebSocketClient {
	private static final String LOG = "IpdpClient";

	/** サーバからクライアントへの制御メッセージタグ:UPLOAD_SENSOR_DATA */
	public static final byte CONTROL_REQUEST_UPLOAD_SENSOR_DATA = 1;

	/** エラーコード定義：プロトコル未対応 */
	public static final short ERROR_UNSUPPORTED = 1;
	/** エラーコード定義：パラメータ誤り */
	public static final short ERROR_PARAMETER = 2;
	/** エラーコード定義：シーケンス誤り */
	public static final short ERROR_SEQUENCE = 3;
	/** エラーコード定義：バージョン不一致 */
	public static final short ERROR_VERSION = 4;
	/** エラーコード定義：データ期限切れ */
	public static final short ERROR_EXPIRED = 5;

	// IPDP メッセージタグ定義
	private static final byte TAG_MASK_VARLEN = 0x40;
	private static final byte TAG_MASK_REQACK = (byte) 0x80;
	private static final byte TAG_ACK = 0x00;
	/**
	 * Server and client hello share tag 0x01. Direction tells them apart, so processMsg compares
	 * incoming bytes only against the server-side tags.
	 */
	private static final byte TAG_SERVER_HELLO = 0x01;
	private static final byte TAG_CLIENT_HELLO = 0x01;
	private static final byte TAG_MAP = 0x03;
	private static final byte TAG_ERROR = 0x04;
	/**
	 * Same value as TAG_CLIENT_CONTROL. This one is only sent and that one only received, so they
	 * never clash in processMsg.
	 */
	private static final byte TAG_SENSOR_DATA = (byte) 0xc2;
	private static final byte TAG_MEASURED_DATA_2D = (byte) 0x82;
	private static final byte TAG_FAREWELL = (byte) 0x81;
	private static final byte TAG_CLIENT_CONTROL = (byte) 0xc2;
	private static final byte TAG_NOTIFICATION = (byte) 0xc1;

	/** フラグ定義：未校正フラグ */
	public static final byte FLAG_UNCALIBRATED = 0x01;
	/** フラグ定義：タイムスタンプ補正フラグ */
	public static final byte FLAG_CORRECTED_TIMESTAMP = 0x02;
	/** フラグ定義：recenter-required event予約フラグ */
	public static final byte FLAG_EVENT_POSITION_RESET = 0x30;
	/** フラグ定義：restart-required event予約フラグ */
	public static final byte FLAG_EVENT_RESTART_POSITIONING = 0x20;
	/** フラグ定義：start-required event予約フラグ */
	public static final byte FLAG_EVENT_START_POSITIONING = 0x10;

	/** プロトコルバージョン（メジャー） */
	private static final int PROTOCOL_VER_MAJOR = 0;
	/** プロトコルバージョン（マイナー） */
	private static final int PROTOCOL_VER_MINOR = 8;

	/**
	 * Minimum clock disagreement tolerated before a time correction is reported to onConnected.
	 */
	private static final long TIMESTAMP_CORRECT_MARGIN_IN_MILLIS = 3000L;

	// IPDP state
	/** クライアント内部状態 */
	public static enum State {
		INITIALIZED, CONNECTING, HANDSHAKING, HANDSHAKED, MEASURING,
	};

	private IpdpClientListener listener;

	private int clientSeq;
	private int serverSeq;

	private byte[] clientId;
	private byte[] userId;

	/**
	 * Written on the WebSocket callback thread and read through getState/getAckedSeq from
	 * application threads.
	 */
	private volatile State state = State.INITIALIZED;
	private volatile int ackedSeq;

	/**
	 * -1 means no client hello is awaiting its server hello, so no correction is computed.
	 */
	private long clientHelloTimeInMillis = -1;

	// callback
	/**
	 * IPDPクライアントが非同期に実行される場合のコールバック元リスナー
	 */
	public interface IpdpClientListener {
		/**
		 * サーバハローを受信し、１次ハンドシェイクが完了した時に実行される
		 * @param client 該当IPDPクライアントオブジェクト
		 * @param correctionMillis 時刻補正値
		 */
		public void onConnected(IpdpClient client, long correctionMillis);
		/**
		 * 接続中に HTTP 401 / 403 で切断された時に実行される
		 * @param client 該当IPDPクライアントオブジェクト
		 */
		public void onAuthenticationError(IpdpClient client);
		/**
		 * 接続失敗（接続中の切断、またはハンドシェイク失敗）時に実行される
		 * @param client 該当IPDPクライアントオブジェクト
		 */
		public void onConnectError(IpdpClient client);
		/**
		 * 接続切断完了時に実行される
		 * @param client 該当IPDPクライアントオブジェクト
		 */
		public void onClose(IpdpClient client);
		/**
		 * サーバからクライアントへの制御メッセージ受信時に実行される。
		 * @param client 該当IPDPクライアントオブジェクト
		 * @param controlType 制御メッセージ種別
		 * @param payload ペイロード
		 */
		public void onClientControlReceived(IpdpClient client, byte controlType, byte[] payload);
		/**
		 * ACK受信時に実行される。
		 * @param client 該当IPDPクライアントオブジェクト
		 */
		public void onAckReceived(IpdpClient client);
	}

	/**
	 * Formats the current UTC time as year, month, day, 'T', hour, minute, second, '.',
	 * milliseconds, with no other separators.
	 */
	private static String getTime() {
		return String.format(
				"%1$tY%1$tm%1$tdT%1$tH%1$tM%1$tS.%1$tL",
				Calendar.getInstance(TimeZone.getTimeZone("UTC")));
	}

	// APIs

	/**
	 * IPDPクライアントを作成します。
	 * 
	 * @param serverUri
	 *            接続先IPDPサーバ情報（URI。ID等認証情報は含まない）
	 * @param httpHeader
	 *            HTTPヘッダ情報
	 * @param clientId
	 *            クライアントを識別するID。長さは16byte
	 * @param userId
	 *            ユーザを識別するID
	 * @param listener
	 *            IPDPクライアントが非同期に実行される場合のコールバック元リスナー
	 */
	public IpdpClient(URI serverUri, Map<String, String> httpHeader,
			byte[] clientId, byte[] userId, IpdpClientListener listener) {
		// create instance
		super(serverUri, new Draft_6455(),
				httpHeader);

		this.clientId = clientId;
		this.userId = userId;
		this.listener = listener;

		// setup websocketclient
		setConnectionLostTimeout(0);
		// Disables the library's lost-connection ping check, so a dead link shows up only through
		// onClose or onError.
		state = State.INITIALIZED;
	}

	/**
	 * IPDPサーバへの接続
	 * <p>接続完了時に clientHello が自動で送信されるため、呼び出す必要はない。</p>
	 */
	@Override
	public void connect() {
		Log.d(LOG, "connect");
		state = State.CONNECTING;
		super.connect();
	}

	/**
	 * IPDPサーバへの接続切断
	 */
	@Override
	public void close() {
		Log.d(LOG, "close");
		super.close();
		state = State.INITIALIZED;
	}

	/**
	 * Websocket 接続完了
	 * 
	 * <p>基底クラスのonOpenから呼び出される</p>
	 * @param handshaked ハンドシェイクオブジェクト
	 */
	@Override
	public void onOpen(ServerHandshake handshaked) {
		Log.d(LOG, "onOpen");

		// init state
		clientSeq = 0;
		// Counters restart on every open, so the client hello always goes out as sequence 0 and
		// returned sequence numbers count from there.
		serverSeq = 0;
		// -1 means nothing acknowledged yet on this connection.
		ackedSeq = -1;

		clientHello();
	}

	/**
	 * Websocket connection closed
	 * 
	 * <p>基底クラスのonCloseから呼び出される</p>
	 * @param code ステータスコード
	 * @param reason 切断理由
	 * @param remote 未使用
	 */
	@Override
	public void onClose(int code, String reason, boolean remote) {
		Log.d(LOG, "onClose:" + reason);

		if (state == State.CONNECTING) {
			// Still CONNECTING means onOpen never ran, since onOpen moves the state to HANDSHAKING
			// via clientHello. This close is therefore a failed connect, not a normal disconnect.
			state = State.INITIALIZED;
			// HTTP ERROR 401,403
			if ((reason.contains(" 403 ")) || (reason.contains(" 401 "))) {
				// authentication error
				listener.onAuthenticationError(this);
			} else {
				// connection error
				listener.onConnectError(this);
			}
		} else {
			state = State.INITIALIZED;
			listener.onClose(this);
		}
	}

	/**
	 * Websocket received text message.
	 * 
	 * <p>基底クラスのonMessageから呼び出される。IPDPメッセージはバイナリのため、テキストを受信した場合は切断する。</p>
	 * @param message 未使用
	 */
	@Override
	public void onMessage(String message) {
		Log.d(LOG, "onMessage");

		// unsupported format, then disconnect
		closeConnection(1003, "");
	}

	/**
	 * Websocket receive binary message.
	 * 
	 * <p>基底クラスのonMessageから呼び出される</p>
	 * @param blob IPDPメッセージ
	 */
	@Override
	public void onMessage(ByteBuffer blob) {
		if (!processMsg(blob)) {
			// 1003 is the WebSocket close code for data the endpoint cannot accept.
			closeConnection(1003, "");
		}
	}

	/**
	 * WebSocketのエラーを処理する。ハンドシェイク失敗時は接続エラーを通知する。
	 * @param e エラー情報
	 */
	@Override
	public void onError(Exception e) {
		Log.d(LOG, "onError:" + e);

		// Only handshake failures reach onConnectError here. Other errors are just logged.
		if (e instanceof InvalidHandshakeException) {
			// maybe connection error
			listener.onConnectError(this);
		}
	}

	/**
	 * 現在の IPDP クライアント状態を取得する
	 */
	public State getState() {
		return state;
	}

	/**
	 * 最後に受信したACKのシーケンス番号を取得します。
	 */
	public int getAckedSeq() {
		return ackedSeq;
	}

	/**
	 * １次ハンドシェイクを要求します。
	 */
	public void clientHello() {
		Log.d(LOG, "clientHello");

		clientHelloTimeInMillis = Calendar.getInstance().getTimeInMillis();
		
		// 18 = tag + version + 16-byte clientId. A longer id throws BufferOverflowException; a
		// shorter one just yields a shorter message.
		ByteBuffer buf = ByteBuffer.allocate(18);
		buf.order(ByteOrder.BIG_ENDIAN);

		buf.put(TAG_CLIENT_HELLO);
		// Only the minor version goes on the wire.
		buf.put((byte) PROTOCOL_VER_MINOR);
		buf.put(clientId);

		// Copies only the bytes written, not the whole capacity.
		byte[] msg = new byte[buf.position()];
		((Buffer) buf).position(0);
		buf.get(msg);
		sendMsg(msg);

		// Set after sending, so a throwing send leaves the previous state.
		state = State.HANDSHAKING;
	}

	/**
	 * ２次ハンドシェイクを要求します。（既に2次ハンドシェイク済の場合でも地図番号を変更して要求可能）
	 * @param mapId 地図番号。長さは16byte
	 */
	public void setMap(byte[] mapId) throws IllegalArgumentException,
			IllegalStateException {
		Log.d(LOG, "setMap");

		if ((mapId == null) || (mapId.length != 16)) {
			throw new IllegalArgumentException();
		}
		if ((state != State.HANDSHAKED) && (state != State.MEASURING)) {
			throw new IllegalStateException();
		}

		ByteBuffer buf = ByteBuffer.allocate(17);
		buf.order(ByteOrder.BIG_ENDIAN);

		buf.put(TAG_MAP);
		buf.put(mapId);

		byte[] msg = new byte[buf.position()];
		((Buffer) buf).position(0);
		buf.get(msg);
		sendMsg(msg);

		// Moves to MEASURING without waiting for any reply. Calling again while MEASURING sends a
		// new map id and stays in MEASURING.
		state = State.MEASURING;
	}

	public static byte[] makeMeasuredData2D(Calendar timestamp, float x,
			float y, float azimuth, float domain, byte flag) {
		Log.d(LOG, "makeMeasuredData2D");

		// 24 = tag 1 + seconds 4 + milliseconds 2 + four floats 16 + flag 1.
		ByteBuffer buf = ByteBuffer.allocate(24);
		buf.order(ByteOrder.BIG_ENDIAN);

		buf.put(TAG_MEASURED_DATA_2D);
		// Time is split into whole seconds and the millisecond remainder, e.g. 1,234,567 ms
		// becomes 1234 and 567.
		buf.putInt((int) (timestamp.getTimeInMillis() / 1000));
		buf.putShort((short) (timestamp.getTimeInMillis() % 1000));
		buf.putFloat(x);
		buf.putFloat(y);
		buf.putFloat(azimuth);
		buf.putFloat(domain);
		buf.put(flag);

		byte[] msg = new byte[buf.position()];
		((Buffer) buf).position(0);
		buf.get(msg);
		return msg;
	}

	/**
	 * 2次元測位位置データを送信します。
	 * @param timestamp タイムスタンプ
	 * @param x 2次元測位結果X座標
	 * @param y 2次元測位結果Y座標
	 * @param azimuth 2次元測位結果角度
	 * @param domain 2次元測位結果信頼域
	 * @param flag フラグ
	 * @throws IllegalStateException 無効な状態で呼ばれた
	 * @return プロトコル上のシーケンス番号（0origin）
	 */
	public int sendMeasuredData2D(Calendar timestamp, float x, float y,
			float azimuth, float domain, byte flag) throws IllegalStateException {
		return sendMeasuredData2D(makeMeasuredData2D(timestamp, x, y, azimuth,
				domain, flag));
	}

	/**
	 * 2次元測位位置データを送信する（ byte配列で送信する）
	 * @param measuredData2D 測定結果のバイナリ列
	 * @throws IllegalStateException 無効な状態で呼ばれた
	 * @return プロトコル上のシーケンス番号（0origin）
	 */
	public int sendMeasuredData2D(byte[] measuredData2D)
			throws IllegalStateException {
		Log.d(LOG, "sendMeasuredData2D");

		if (state != State.MEASURING) {
			throw new IllegalStateException();
		}

		// Captured before sendMsg increments it, so the return value is this message's own
		// sequence number, comparable with getAckedSeq.
		int retSeq = clientSeq;
		sendMsg(measuredData2D);
		return retSeq;
	}

	public static byte[] makeSensorData(SensorData[] sensorData)
			throws IllegalArgumentException {
		Log.d(LOG, "makeSensorData");

		// An empty array passes and produces an empty payload, so sendSensorData then sends just
		// the tag.
		if ((sensorData == null) || (sensorData.length > MAX_NUMBER_OF_SENSORS)) {
			throw new IllegalArgumentException();
		}

		// allocate buffer
		int len = 0;
		for (int i = 0; i < sensorData.length; i++) {
			if ((sensorData[i].type == SensorData.SENSOR_ACCELEROMETER)
					|| (sensorData[i].type == SensorData.SENSOR_GYROSCOPE)
					|| (sensorData[i].type == SensorData.SENSOR_MAGNETIC_FIELD)
					|| (sensorData[i].type == SensorData.SENSOR_MAGNETIC_FIELD_UNCARIB)) {
				// Type 1 + seconds 4 + milliseconds 2 + elapsedNanos 8 + three floats 12 = 27
				// bytes per entry.
				len += 3 * 4 + 1 + 4 + 2 + 8;
			} else if (sensorData[i].type == SensorData.SENSOR_GAME_ROTATION_VECTOR) {
				// Same header plus four floats: 31 bytes.
				len += 4 * 4 + 1 + 4 + 2 + 8;
			} else if (sensorData[i].type == SensorData.SENSOR_BLE_BEACON) {
				if (sensorData[i].beaconId.length != 20) {
					throw new IllegalArgumentException();
				}
				// Header 15 + beaconType 1 + 20-byte id + tx 1 + rx 1 = 38 bytes. At 5120 entries
				// that is at most 194,560 bytes.
				len += 20 + 1 + 4 + 2 + 8 + 3;
			} else {
				throw new IllegalArgumentException();
			}
		}
		// The sizing loop has already rejected every bad type and beacon id, so the fill loop's
		// final else can only be a beacon.
		ByteBuffer buf = ByteBuffer.allocate(len);
		buf.order(ByteOrder.BIG_ENDIAN);

		// fill buffer
		for (int i = 0; i < sensorData.length; i++) {
			buf.put(sensorData[i].type);
			buf.putInt((int) (sensorData[i].timestamp.getTimeInMillis() / 1000));
			buf.putShort((short) (sensorData[i].timestamp.getTimeInMillis() % 1000));
			buf.putDouble(sensorData[i].elapsedNanos);

			if ((sensorData[i].type == SensorData.SENSOR_ACCELEROMETER)
					|| (sensorData[i].type == SensorData.SENSOR_GYROSCOPE)
					|| (sensorData[i].type == SensorData.SENSOR_MAGNETIC_FIELD)
					|| (sensorData[i].type == SensorData.SENSOR_MAGNETIC_FIELD_UNCARIB)) {
				buf.putFloat(sensorData[i].x);
				buf.putFloat(sensorData[i].y);
				buf.putFloat(sensorData[i].z);
			} else if (sensorData[i].type == SensorData.SENSOR_GAME_ROTATION_VECTOR) {
				buf.putFloat(sensorData[i].x);
				buf.putFloat(sensorData[i].y);
				buf.putFloat(sensorData[i].z);
				buf.putFloat(sensorData[i].w);
			} else {
				buf.put(sensorData[i].beaconType);
				buf.put(sensorData[i].beaconId);
				buf.put(sensorData[i].txPower);
				buf.put(sensorData[i].rxPower);
			}
		}

		// make data array
		byte[] ret = new byte[buf.position()];
		((Buffer) buf).position(0);
		buf.get(ret);

		return ret;
	}
	/**
	 * センサーデータ、ＢＬＥビーコンスキャンデータを送信します
	 * @param sensorData センサ情報オブジェクト配列
	 * @throws IllegalArgumentException 引数エラー
	 * @throws IllegalStateException 無効な状態で呼ばれた
	 * @return プロトコル上のシーケンス番号（0origin）
	 */
	public int sendSensorData(SensorData[] sensorData)
			throws IllegalArgumentException, IllegalStateException {
		return sendSensorData(makeSensorData(sensorData));
	}

	/**
	 * IPDPサーバにセンサーデータ、ＢＬＥビーコンスキャンデータを送信します
	 * @param sensorData センサ情報のバイナリ列
	 * @throws IllegalStateException 無効な状態で呼ばれた
	 * @return プロトコル上のシーケンス番号（0origin）
	 */
	public int sendSensorData(byte[] sensorData) throws IllegalStateException {
		Log.d(LOG, "sendSensorData");

		if (state != State.MEASURING) {
			throw new IllegalStateException();
		}

		// makeSensorData output carries no tag, unlike makeMeasuredData2D, so it is prepended
		// here.
		byte[] msg = new byte[sensorData.length + 1];
		msg[0] = TAG_SENSOR_DATA;
		System.arraycopy(sensorData, 0, msg, 1, sensorData.length);

		int retSeq = clientSeq;
		sendMsg(msg);
		return retSeq;
	}

	/**
	 * 切断通知（Farewell）を送信します。
	 * @param errorCode エラーコード
	 * @return プロトコル上のシーケンス番号（0origin）
	 */
	public int sendFarewell(short errorCode) {
		Log.d(LOG, "sendFarewell");

		int retSeq = clientSeq;

		ByteBuffer buf = ByteBuffer.allocate(5);
		buf.order(ByteOrder.BIG_ENDIAN);

		buf.put(TAG_FAREWELL);
		buf.putShort(errorCode);

		byte[] msg = new byte[buf.position()];
		((Buffer) buf).position(0);
		buf.get(msg);
		sendMsg(msg);

		return retSeq;
	}

	/**
	 * Every outgoing message goes through here, so clientSeq counts messages sent since onOpen. If
	 * send throws, the counter is not advanced.
	 */
	private void sendMsg(byte[] msg) {
		send(msg);
		clientSeq++;
	}

	private boolean processMsg(ByteBuffer msg) {
		Log.d(LOG, "processMsg");

		msg.order(ByteOrder.BIG_ENDIAN);

		int msgLen = msg.remaining();
		byte[] msgData = new byte[msgLen];
		// The whole frame is copied out first. Later reads on msg use absolute offsets, which
		// still work after the position has moved.
		msg.get(msgData);

		if (msgLen < 1) {
			return false; // invalid message
		}

		byte tagByte = msgData[0];
		if (tagByte == TAG_ACK) {
			// ACK payload is a 4-byte big-endian sequence number at offset 1.
			ackedSeq = msg.getInt(1);
			if (listener != null) {
				listener.onAckReceived(this);
			}
		} else if (tagByte == TAG_SERVER_HELLO) {
			// check length
			if (msgLen != 8) {
				// Server hello is exactly 8 bytes: tag, version, 4-byte seconds, 2-byte
				// milliseconds.
				return false;
			}

			// protocol version (not checked)
			msg.get(1);

			// get timestamp
			long timestampInMillis = ((long) msg.getInt(2)) * 1000
					+ (long) (msg.getShort(6) & 0xffff);

			// calc timestamp correctionInMillis
			long correctionInMillis = 0;
			if (clientHelloTimeInMillis >= 0) {
				long localTimeInMillis = Calendar.getInstance()
						.getTimeInMillis();
				long turnaroundTimeInMillis = localTimeInMillis
						- clientHelloTimeInMillis;
				
				// The local clock can step backwards between hello and reply. Clamping keeps the
				// one-way estimate non-negative.
				if (turnaroundTimeInMillis < 0) {
					turnaroundTimeInMillis = 0;
				}
				long singlewayTimeInMillis = turnaroundTimeInMillis / 2;
				
				// Example: hello sent at 10,000, reply at 10,400, so one-way is 200 and the
				// threshold is 200 + max(200, 3000) = 3200. A server time of 20,000 differs by
				// 10,000 and gives correction 20,000 - 10,200 = 9,800. A server time of 12,000
				// differs by 2000 and gives 0.
				if (Math.abs(timestampInMillis - clientHelloTimeInMillis) > singlewayTimeInMillis + Math.max(singlewayTimeInMillis, TIMESTAMP_CORRECT_MARGIN_IN_MILLIS)) {
					correctionInMillis = timestampInMillis
							- (clientHelloTimeInMillis + singlewayTimeInMillis);
				}
				
				// Consumed, so a later server hello without a fresh clientHello reports correction
				// 0.
				clientHelloTimeInMillis = -1;
			}

			// receive server hello
			state = State.HANDSHAKED;

			if (listener != null) {
				listener.onConnected(this, correctionInMillis);
			}
		} else if (tagByte == TAG_CLIENT_CONTROL) {
			if (msgLen < 2) {
				return false;
			}

			// read control type
			byte controlType = msgData[1];

			// copy payload data
			byte[] payloadData = new byte[msgLen - 2];
			// Payload is everything after tag and control type. A 2-byte message gives an empty
			// array.
			System.arraycopy(msgData, 2, payloadData, 0, payloadData.length);

			if (listener != null) {
				listener.onClientControlReceived(this, controlType,
						payloadData);
			}
		}

		// Counts every accepted message, including unknown tags, which are otherwise ignored.
		serverSeq++;
		return true;
	}

	/** bytes to hex string */
	public static String toHexString(byte[] bytes) {
		StringBuilder hexStr = new StringBuilder(bytes.length * 2);
		for (int idx = 0; idx < bytes.length; idx++) {
			// %x on a byte prints its unsigned value, so (byte) -1 becomes "ff" and each byte
			// always gives two digits.
			hexStr.append(String.format("%02x", bytes[idx]));
		}
		return new String(hexStr);
	}

	/** hex string to bytes */
	public static byte[] hexStringToByteArray(String hexStr) {
		// Odd length or a non-hex pair returns null. An empty string returns an empty array.
		if (hexStr.length() % 2 != 0) {
			return null;
		}

		try {
			byte[] bytes = new byte[hexStr.length() / 2];
			for (int idx = 0; idx < bytes.length; idx++) {
				// Pairs up to "ff" fit after the cast to byte, e.g. "ff" becomes -1.
				bytes[idx] = (byte) Integer.parseInt(hexStr.substring(
						idx * 2, idx * 2 + 2), 16);
			}
			return bytes;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	// constants
	/** 最大のセンサ登録数 */
	public static final int MAX_NUMBER_OF_SENSORS = 5120;

	/** センサ情報オブジェクト */
	public static class SensorData {
		// sensor types
		/** センサ種別（加速度） */
		public static final byte SENSOR_ACCELEROMETER = 1;
		public static final byte SENSOR_MAGNETIC_FIELD = 2;
		public static final byte SENSOR_GYROSCOPE = 4;
		public static final byte SENSOR_MAGNETIC_FIELD_UNCARIB = 14;
		public static final byte SENSOR_GAME_ROTATION_VECTOR = 15;
		/**
		 * BLE entries must use the seven-argument constructor with a 20-byte beaconId, or
		 * makeSensorData rejects them.
		 */
		public static final byte SENSOR_BLE_BEACON = (byte) 0x81;

		public static final byte BEACON_IBEACON = 1;
		public static final byte BEACON_EDDYSTONE = 2;

		/** センサ種別 */
		public byte type;

		// sensor event data
		/** 計測時刻 */
		public Calendar timestamp;

		/** 経過時間（ナノ秒） */
		public double elapsedNanos;

		/** データ */
		public float x;
		public float y;
		public float z;
		public float w;

		public byte beaconType;
		public byte beaconId[];
		public byte txPower;
		public byte rxPower;

		/**
		 * センサ情報オブジェクトを3軸データで初期化します。
		 * @param type センサタイプ
		 * @param timestamp タイムスタンプ
		 * @param elapsedNanos 経過時間（ナノ秒）
		 * @param x X軸データ
		 * @param y Y軸データ
		 * @param z Z軸データ
		 */
		public SensorData(byte type, Calendar timestamp, double elapsedNanos,
				float x, float y, float z) {
			this.type = type;
			this.timestamp = timestamp;
			this.elapsedNanos = elapsedNanos;
			this.x = x;
			this.y = y;
			this.z = z;
		}

		/**
		 * センサ情報オブジェクトを、ゲーム回転ベクトル（x, y, z, w）データで初期化します。
		 * @param type センサタイプ
		 * @param timestamp タイムスタンプ
		 * @param elapsedNanos 経過時間（ナノ秒）
		 * @param x X軸データ
		 * @param y Y軸データ
		 * @param z Z軸データ
		 * @param w W軸データ
		 */
		public SensorData(byte type, Calendar timestamp, double elapsedNanos,
				float x, float y, float z, float w) {
			// The 3-axis constructor leaves w at 0, and the BLE constructor leaves x, y, z and w
			// at 0.
			this(type, timestamp, elapsedNanos, x, y, z);
			this.w = w;
		}

		/**
		 * センサ情報オブジェクトを BLE beacon データで初期化します。
		 * @param type センサタイプ
		 * @param timestamp タイムスタンプ
		 * @param elapsedNanos 経過時間（ナノ秒）
		 * @param beaconType BLEビーコンタイプ
		 * @param beaconId BLEビーコンID
		 * @param txPower Tx Power
		 * @param rxPower Rx Power
		 */
		public SensorData(byte type, Calendar timestamp, double elapsedNanos,
				byte beaconType, byte[] beaconId, byte txPower, byte rxPower) {
			this.type = type;
			this.timestamp = timestamp;
			this.elapsedNanos = elapsedNanos;
			this.beaconType = beaconType;
			this.beaconId = beaconId;
			this.txPower = txPower;
			this.rxPower = rxPower;
		}
	}
}
