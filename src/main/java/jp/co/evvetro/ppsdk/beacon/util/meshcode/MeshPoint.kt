/*
 * Two mutable mesh cell indexes; adjust mixes them with new values by mask bit, and mask 3 copies
 * both from point.
 */
package jp.co.evvetro.ppsdk.beacon.util.meshcode

/**
 * メッシュの区画番号（緯度方向、経度方向）
 */
class MeshPoint(var lat: Int, var lon: Int) {

    companion object {
        /**
         * 区画番号の複製を作る。mask のビット1が立っていれば lat、ビット2が立っていれば lon は元の値を使う。
         */
        fun adjust(point: MeshPoint, lat: Int, lon: Int, mask: Int): MeshPoint =
            MeshPoint(if (mask and 1 != 0) point.lat else lat, if (mask and 2 != 0) point.lon else lon)
    }
}
