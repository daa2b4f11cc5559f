/*
 * Holds one chat message as a serializable bean. It can be filled through setters after the
 * no-argument constructor, or through the nested Builder, whose build() hands itself to the
 * ChatMessage(Builder) constructor to copy values across. The fields carry the text, sender and
 * receiver ids, a delivery status, a type, media locations, a duration, and secret and
 * self-destruct flags. Every field is a reference type, so an unset field reads as null, except
 * the two flags, which start at false. The time is kept as a String, not a number.
 */
package com.lanrera.models.chat;

import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Chat message model used to make chat message object.
 */
public class ChatMessage  implements Serializable {

	/**
	 * Changing this value makes ChatMessage objects serialized with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both flags start at false for objects made with the no-argument constructor. The Builder
	 * path overwrites them with whatever the builder holds, null included.
	 */
	private Boolean isSecret = false;
	private Boolean selfDestructed = false;

	/** Message text */
	private String message;

	/** Message Id */
	private String messageId;

	/** message Status */
	private MessageStatus status;

	/** Receiver Id */
	private String toId;

	/** Sender Id */
	private String fromId;

	/** Time of message generated */
	private String timeInMilli;

	/** Type of message */
	private String messageType;

	/** Media Url */
	private String mediaUrl;

	/**
	 * Local Uri of the media
	 */
	private String localURI;

	private String secretPinImage;



	public String getSecretPinImage() {
		return secretPinImage;
	}

	public void setSecretPinImage(String secretPinImage) {
		this.secretPinImage = secretPinImage;
	}

	/**
	 * Duration of audio or video
	 */
	private Integer duration;
	private String genre;


	public Boolean getSelfDestructed() {
		return selfDestructed;
	}

	public void setSelfDestructed(Boolean selfDestructed) {
		this.selfDestructed = selfDestructed;
	}


	/**
	 * Jackson leaves localURI out of the JSON it writes for this object, so the path to a file on
	 * this device does not go out with a serialized message while mediaUrl does.
	 */
	@JsonIgnore
	public String getLocalURI() {
		return localURI;
	}

	public void setLocalURI(String localURI) {
		this.localURI = localURI;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public MessageStatus getStatus() {
		return status;
	}

	public void setStatus(MessageStatus status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getTimeInMilli() {
		return timeInMilli;
	}

	public void setTimeInMilli(String timeInMilli) {
		this.timeInMilli = timeInMilli;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public Boolean getIsSecret() {
		return isSecret;
	}

	public void setIsSecret(Boolean isSecret) {
		this.isSecret = isSecret;
	}

	/**
	 * Reads the same field as getSelfDestructed.
	 */
	public Boolean getSelfDescrutced() {
		return selfDestructed;
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public ChatMessage() {
		super();

	}

	/**
	 * Copies message, messageId, status, toId, fromId, timeInMilli, messageType, isSecret,
	 * selfDescrutced, duration, mediaUrl and localURI from the builder, then sets genre to
	 * CHAT_MESSAGE whatever the builder holds. If a builder never had isSecret or selfDescrutced
	 * called, it passes null into those flags in place of their false default.
	 */
	public ChatMessage(Builder builder) {
		super();

		this.message = builder.message;
		this.messageId = builder.messageId;
		this.status = builder.status;
		this.toId = builder.toId;
		this.fromId = builder.fromId;
		this.timeInMilli = builder.timeInMilli;
		this.messageType = builder.messageType;
		this.isSecret = builder.isSecret;
		this.selfDestructed = builder.selfDescrutced;
		this.duration = builder.duration;
		this.mediaUrl = builder.mediaUrl;
		this.localURI = builder.localURI;
		this.setGenre("CHAT_MESSAGE");

	}

	/**
	 * Collects values one call at a time, and nothing is validated. Each setter stores its
	 * argument and returns this builder so calls chain, for example new
	 * Builder().message(text).toId(id).build(). build() reads the current fields each time it is
	 * called, so one builder can produce several separate ChatMessage objects.
	 */
	public static class Builder{

		private String message;
		private String messageId;
		private MessageStatus status;
		private String toId;
		private String fromId;
		private String timeInMilli;
		private String messageType;
		private String mediaUrl;
		private String localURI;
		private Integer duration;
		private Boolean isSecret;
		private Boolean selfDescrutced;
		private String genre;
		private String secretPinImage;



		public Builder secretPinImage(String pinImage){
			this.secretPinImage = pinImage;
			return this;
		}

		public Builder localURI(String localURI){
			this.localURI = localURI;
			return this;
		}

		public Builder mediaUrl(String mediaUrl){
			this.mediaUrl = mediaUrl;
			return this;
		}

		public Builder genre(String genre){
			this.genre = genre;
			return this;
		}


		public Builder duration(Integer duration){
			this.duration = duration;
			return this;
		}

		public Builder selfDescrutced(Boolean selfDescrutced){
			this.selfDescrutced = selfDescrutced;
			return this;
		}


		public Builder isSecret(Boolean isSecret){
			this.isSecret = isSecret;
			return this;
		}

		public Builder message(String message){
			this.message = message;
			return this;
		}

		public Builder messageType(String messageType){
			this.messageType = messageType;
			return this;
		}

		public Builder messageId(String messageId){
			this.messageId = messageId;
			return this;
		}

		public Builder status(MessageStatus status){
			this.status = status;
			return this;
		}

		public Builder toId(String toId){
			this.toId = toId;
			return this;
		}

		public Builder fromId(String fromId){
			this.fromId = fromId;
			return this;
		}

		public Builder timeInMilli(String timeInMilli){
			this.timeInMilli = timeInMilli;
			return this;
		}

		public ChatMessage build(){
			return new ChatMessage(this);
		}
	}
}
