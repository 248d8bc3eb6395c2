/*
 * Holds one geo_s3file_path row: ID, creation time, S3 path, last update time, mesh code and an
 * update flag. Only the ID and the path have getters here.
 */
package jp.co.evvetro.ppsdk.geo.interfaces;

/**
 * geo_s3file_path テーブルの1行（ジオファイルのS3パスとそのメッシュコード）
 */
public class PP3GGeoS3FilePathDBEntity {
    /**
     * Boxed Long, so null can mark a row that was not found.
     */
    private Long id;
    private String created;
    private String geoS3FilePath;
    private String lastUpdateTime;
    private String geoMesh;
    private boolean updateFlag;

    /** @return 行ID（行が見つからなかった場合はnull） */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getGeoS3FilePath() {
        return geoS3FilePath;
    }

    public void setGeoS3FilePath(String geoS3FilePath) {
        this.geoS3FilePath = geoS3FilePath;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setGeoMesh(String geoMesh) {
        this.geoMesh = geoMesh;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }
}
