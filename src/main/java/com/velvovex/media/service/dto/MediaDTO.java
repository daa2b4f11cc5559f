/*
 * Serializable carrier for one media item: an id, a MediaType and its list of MediaVariantDTO
 * entries, read and written through plain getters and setters, with unknown JSON properties
 * ignored when reading.
 */
package com.velvovex.media.service.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.velvovex.service.common.dtos.constants.MediaType;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long mediaId;

	private MediaType mediaType;

	private List<MediaVariantDTO> mediaVariantDTOs;

	public MediaDTO() {

	}

	/**
	 * Stores the given list reference as passed; mediaId and mediaType stay null until their
	 * setters are called.
	 */
	public MediaDTO(List<MediaVariantDTO> mediaVariantDTOs) {
		this.mediaVariantDTOs = mediaVariantDTOs;
	}

	public Long getMediaId() {
		return mediaId;
	}

	public void setMediaId(Long mediaId) {
		this.mediaId = mediaId;
	}

	public MediaType getMediaType() {
		return mediaType;
	}

	public void setMediaType(MediaType mediaType) {
		this.mediaType = mediaType;
	}

	public List<MediaVariantDTO> getMediaVariantDTOs() {
		return mediaVariantDTOs;
	}

	public void setMediaVariantDTOs(List<MediaVariantDTO> mediaVariantDTOs) {
		this.mediaVariantDTOs = mediaVariantDTOs;
	}

	@Override
	public String toString() {
		// Labels the output "Media" and the list "mediaVariants", which differ from the field
		// names, so log searches must use these labels.
		return "Media [mediaId=" + mediaId + ", mediaType=" + mediaType + ", mediaVariants=" + mediaVariantDTOs + "]";
	}

	
}
