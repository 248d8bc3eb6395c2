/*
 * Turns a latitude/longitude pair into a three-level grid cell and steps that cell to its
 * neighbours. The constructor fills meshs with one MeshPoint per level and sets south and west.
 * move changes those points and flags in place, recursing into the parent level when a child index
 * leaves its range and wrapping the child with setEdge. toMeshCode renders one, two or three
 * levels as text.
 */
package jp.co.evvetro.ppsdk.beacon.util.meshcode

import java.util.Locale
import jp.co.evvetro.ppsdk.geo.l2.geodetect.meshcode.Direction

/**
 * @description メッシュコードクラス
 */
class MeshCode(val lat: Double, val lon: Double) {

    /**
     * Index 0 is the level-1 cell, 1 the level-2 cell (0..7) and 2 the level-3 cell (0..9); each
     * is a magnitude measured away from the equator or the prime meridian, with the sign kept in
     * south and west.
     */
    var meshs: ArrayList<MeshPoint> = ArrayList()
    var south = false
    var west = false

    /**
     * Example: lat 35.5, lon 139.625 gives lat1 53.25, so level 1 is (53, 139); the fractions 0.25
     * and 0.625 times 8 give exactly (2, 5), and nothing is left for level 3, so it is (0, 0).
     */
    init {
        // 1次メッシュ: 緯度は1.5倍した値、経度はそのままの値の整数部
        var lat1 = lat * 1.5f
        // Negative input is kept as its absolute value with the flag set, so each later toInt
        // truncates a non-negative number.
        if (lat1 < 0.0) {
            south = true
            lat1 *= -1
        }
        val lat1Level1 = lat1.toInt()
        var lon1 = lon
        if (lon1 < 0.0) {
            west = true
            lon1 *= -1
        }
        val lon1Level1 = lon1.toInt()
        meshs.add(MeshPoint(lat1Level1, lon1Level1))
        // 2次メッシュ: 1次メッシュを8等分
        val lat2 = (lat1 - lat1Level1) * 8
        val lon2 = (lon1 - lon1Level1) * 8
        val lat2Level2 = lat2.toInt()
        val lon2Level2 = lon2.toInt()
        meshs.add(MeshPoint(lat2Level2, lon2Level2))
        // 3次メッシュ: 2次メッシュを10等分
        meshs.add(MeshPoint(((lat2 - lat2Level2) * 10).toInt(), ((lon2 - lon2Level2) * 10).toInt()))
    }

    /**
     * @description 指定方向の端の区画番号を設定する（隣接するメッシュへ繰り上がった後に使用する）
     */
    fun setEdge(level: Int, direction: Direction) {
        // When reached from move, the parent has already moved, so south and west here already
        // describe the new parent cell.
        val edgePoint = if (level == 2) {
            // 2次メッシュは8分割なので最大値は7
            7
        } else {
            // 3次メッシュは10分割なので最大値は9
            9
        }

        // 北半球では北端、南半球では南端が最大値になる
        if (direction == Direction.NORTH && !south || direction == Direction.SOUTH && south) {
            meshs[level - 1].lat = edgePoint
        } else if (direction == Direction.NORTH && south || direction == Direction.SOUTH && !south) {
            meshs[level - 1].lat = 0
        // 東半球では東端、西半球では西端が最大値になる
        } else if (direction == Direction.EAST && !west || direction == Direction.WEST && west) {
            meshs[level - 1].lon = edgePoint
        } else if (direction == Direction.EAST && west || direction == Direction.WEST && !west) {
            meshs[level - 1].lon = 0
        }
    }

    /**
     * @description メッシュコード格子を移動させる（レベルが1～3以外の場合は何もしない）
     */
    fun move(level: Int, direction: Direction) : MeshCode {
        // 管理する配列のインデックスが0-originなので、levelから1引いた数字をindexとして参照する
        if (level <= 3 && level >= 1) {

            // Because values are magnitudes, +1 means away from the equator or prime meridian; for
            // example NORTH while south is set gives -1.
            val increment = if (direction == Direction.NORTH && !south
                || direction == Direction.SOUTH && south
                || direction == Direction.EAST && !west
                || direction == Direction.WEST && west) {
                // 大きくする
                1
            } else {
                // 小さくする
                -1
            }

            // 範囲を超えたときは、親のレベルの値を修正する必要がある
            if (level != 1) {
                val edgePoint = if (level == 2) {
                    // 2次メッシュは8分割なので最大値は7
                    7
                } else {
                    // 3次メッシュは10分割なので最大値は9
                    9
                }
                val level0 = level - 1
                when (direction) {
                    Direction.NORTH, Direction.SOUTH -> {
                        meshs[level0].lat += increment
                        // The parent must move before setEdge, since a parent step across the
                        // equator or a meridian flips south or west, and setEdge reads those flags
                        // to choose 0 or the maximum; for example south with level-2 lat 0 and
                        // NORTH gives -1, move(1, NORTH) clears south, then setEdge uses the
                        // cleared flag.
                        if ((meshs[level0].lat > edgePoint) || (meshs[level0].lat < 0)) {
                            // 1つ上位のレベルの値を変更
                            move(level0, direction)
                            // 自レベルの値を反対側の端に設定しなおす
                            setEdge(level, direction.opposite())
                        }
                    }
                    Direction.EAST, Direction.WEST -> {
                        meshs[level0].lon += increment
                        if ((meshs[level0].lon > edgePoint) || (meshs[level0].lon < 0)) {
                            // 1つ上位のレベルの値を変更
                            move(level0, direction)
                            // 自レベルの値を反対側の端に設定しなおす
                            setEdge(level, direction.opposite())
                        }
                    }
                }
            } else {
                // 1次メッシュの場合
                when (direction) {
                    // 北・南
                    Direction.NORTH -> {
                        // Level-1 cell 0 on either side borders the equator, so crossing only
                        // flips the flag and keeps lat at 0; nothing stops values at the poles.
                        if (south && meshs[level - 1].lat == 0) {
                            // 赤道を越えて北半球へ
                            south = false
                        } else {
                            // それ以外の場合
                            meshs[level - 1].lat += increment
                        }
                    }
                    Direction.SOUTH -> {
                        if (!south && meshs[level - 1].lat == 0) {
                            // 赤道を越えて南半球へ
                            south = true
                        } else {
                            // それ以外の場合
                            meshs[level - 1].lat += increment
                        }
                    }
                    // 東・西
                    Direction.EAST -> {
                        // At 179 in the east, EAST crosses 180 degrees and only sets west, keeping
                        // 179; at 0 in the west it crosses the prime meridian and keeps 0.
                        if (west && meshs[level - 1].lon == 0) {
                            // 本初子午線を越えて東半球へ
                            west = false
                        } else if (!west && meshs[level - 1].lon == 179) {
                            // 180度経線を越えて西半球へ
                            west = true
                        } else {
                            // それ以外の場合
                            meshs[level - 1].lon += increment
                        }
                    }
                    Direction.WEST -> {
                        if (!west && meshs[level - 1].lon == 0) {
                            // 本初子午線を越えて西半球へ
                            west = true
                        } else if (west && meshs[level - 1].lon == 179) {
                            // 180度経線を越えて東半球へ
                            west = false
                        } else {
                            // それ以外の場合
                            meshs[level - 1].lon += increment
                        }
                    }
                }
            }
        }
        return this
    }

    /**
     * @description メッシュコードの文字列を返す
     */
    fun toMeshCode(level: Int) : String {
        val meshCode = StringBuilder()
        if (south) {
            meshCode.append("S")
        }
        if (west) {
            meshCode.append("W")
        }
        // A level-1 lat of 100 or more, reached only above about 66.7 degrees, is printed in
        // brackets.
        if (meshs[0].lat < 100) {
            meshCode.append(String.format(Locale.US, "%1$02d", meshs[0].lat))
        } else {
            meshCode.append(String.format(Locale.US, "[%1$02d]", meshs[0].lat))
        }
        // Longitudes from 100 drop the hundred, so the example above gives "5339", then "533925"
        // and "53392500"; S and W prefixes come first.
        if (meshs[0].lon >= 100) {
            meshCode.append(String.format(Locale.US, "%1$02d", meshs[0].lon - 100))
        } else {
            meshCode.append(String.format(Locale.US, "[%1$02d]", meshs[0].lon))
        }
        if (level == 1) {
            return meshCode.toString()
        }
        meshCode.append(meshs[1].lat)
        meshCode.append(meshs[1].lon)
        if (level == 2) {
            return meshCode.toString()
        }
        meshCode.append(meshs[2].lat)
        meshCode.append(meshs[2].lon)
        return meshCode.toString()
    }

    /**
     * Only the constructor's lat and lon are compared, not meshs or the flags, so a moved instance
     * still equals an unmoved one built from the same point.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MeshCode) {
            return false
        }

        if (this.lat.compareTo(other.lat) != 0) {
            return false
        }
        if (this.lon.compareTo(other.lon) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = this.lat.hashCode()
        result = result * 31 + this.lon.hashCode()
        return result
    }
    override fun toString(): String {
        return "PP3BMeshCode(lat=$lat, lon=$lon)"
    }
}
