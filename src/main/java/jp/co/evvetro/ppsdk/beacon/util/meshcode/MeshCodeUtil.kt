/*
 * Builds the mesh code strings for a point and the eight cells around it at one level. It converts
 * the point once, then walks a second MeshCode around the base cell with move, reading toMeshCode
 * after each step.
 */
package jp.co.evvetro.ppsdk.beacon.util.meshcode

import jp.co.evvetro.ppsdk.geo.l2.geodetect.meshcode.Direction

/**
 * @description メッシュコードユーティリティ
 */
internal object MeshCodeUtil {

    /**
     * @description 基準点とその周囲8方向のメッシュコードを取得する
     */
    fun getNeighborCodes(level: Int, lat: Double, lon: Double): ArrayList<String> {
        val meshCodes = ArrayList<String>()
        // 隣接する点を取得するための基準点
        val standardMeshCode = MeshCode(lat, lon)
        // 基準点のメッシュコードを取得する
        meshCodes.add(standardMeshCode.toMeshCode(level))
        // 移動用のメッシュコードに基準点のメッシュ配列の複製をセットする
        val neighborMeshCode = MeshCode(lat, lon)
        // The walker gets its own list built from the base entries through MeshPoint.adjust, plus
        // both flags, so the moves below act on the walker's list.
        neighborMeshCode.meshs = java.util.ArrayList<MeshPoint>()
        neighborMeshCode.meshs.add(MeshPoint.adjust(standardMeshCode.meshs[0], 0, 0, 3))
        neighborMeshCode.meshs.add(MeshPoint.adjust(standardMeshCode.meshs[1], 0, 0, 3))
        neighborMeshCode.meshs.add(MeshPoint.adjust(standardMeshCode.meshs[2], 0, 0, 3))
        neighborMeshCode.south = standardMeshCode.south
        neighborMeshCode.west = standardMeshCode.west

        // 基準点の周囲を 北 → 東 → 南 → 南 → 西 → 西 → 北 → 北 の順に一周する
        neighborMeshCode.move(level, Direction.NORTH)
        // Each step is relative to the previous one, so the list comes out as base, N, NE, E, SE,
        // S, SW, W, NW; a level outside 1..3 makes move do nothing, so all nine entries are the
        // same code.
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        neighborMeshCode.move(level, Direction.EAST)
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        neighborMeshCode.move(level, Direction.SOUTH)
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        neighborMeshCode.move(level, Direction.SOUTH)
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        neighborMeshCode.move(level, Direction.WEST)
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        neighborMeshCode.move(level, Direction.WEST)
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        neighborMeshCode.move(level, Direction.NORTH)
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        neighborMeshCode.move(level, Direction.NORTH)
        meshCodes.add(neighborMeshCode.toMeshCode(level))

        // メッシュリストのログメッセージ（出力はされない）
        "[PP3BMeshCodeUtil] メッシュリスト：$meshCodes"
        return meshCodes
    }
}
