/*
 * Lists image file types with a MIME content type, a file extension and a media kind. It finds a
 * constant from either string by scanning values() in declaration order and returning the first
 * exact match, or null if nothing matches.
 */
package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum  FileType {

    BMP("","",MediaType.IMAGE),
    GIF("","",MediaType.IMAGE),
    JPG("image/jpg","jpg",MediaType.IMAGE),
    /**
     * JPG and JPEG share the extension "jpg", so checkUsingExtension("jpg") returns JPG, the first
     * in declaration order.
     */
    JPEG("image/jpeg","jpg",MediaType.IMAGE),
    PNG("image/png","png",MediaType.IMAGE),
    PBM("","",MediaType.IMAGE),
    PGM("","",MediaType.IMAGE),
    PPM("","",MediaType.IMAGE),
    TIFF("","",MediaType.IMAGE),
    XBM("","",MediaType.IMAGE),
    XPM("","",MediaType.IMAGE);


    private String fileType;

    private String extension;

    private MediaType mediaType;

    FileType(String fileType, String extension, MediaType mediaType) {
        this.fileType = fileType;
        this.extension = extension;
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getFileType() {
        return fileType;
    }

    public String getExtension() {
        return extension;
    }

    public static FileType checkUsingContentType(String fileTypeTemp){
        FileType fileType = null;
        for(FileType item : FileType.values()){
            // Exact, case-sensitive comparison, so "image/PNG" matches nothing; a null argument
            // makes compareTo throw NullPointerException.
            if(item.getFileType().compareTo(fileTypeTemp)==0){
                fileType = item;
                break;
            }
        }
        return fileType;
    }


    public static FileType checkUsingExtension(String fileTypeTemp){
        FileType fileType = null;
        for(FileType item : FileType.values()){
            // Same scan over extensions; "jpeg" finds nothing because no constant stores that
            // extension.
            if(item.getExtension().compareTo(fileTypeTemp)==0){
                fileType = item;
                break;
            }
        }
        return fileType;
    }
}
