/*
 * Maps numeric error codes sent by the API to fixed enum constants, each pairing a code with a
 * readable message. Jackson turns an error object into a constant through the two-argument
 * fromCode, which takes the code and passes it to the one-argument lookup. The lookup scans every
 * constant and falls back to UNKNOW when no code matches. show looks up a code and logs the result
 * through Timber, and toString sets the format that gets logged.
 */
package com.valbevan.valbevan.ws.responses.goaz;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum ApiErrorCodes {
    UNKNOW(0, "Unknow"),
    CUSTOM_ERROR(1000, "Custom error"),
    LOGIN_FAILURE(1001, "Login failure"),
    USER_NOT_FOUND(1002, "User not found"),
    JSON_INVALID(1003, "Data is not a valid JSON"),
    DATA_NECESSARY(1004, "Data are necessary"),
    MISSING_MANDATORY_FIELDS(1005, "Missing mandatory fields"),
    USER_ALREADY_EXISTS(1006, "User already exists"),
    PHONE_ALREADY_EXISTS(1007, "Phone number already exists"),
    WRONG_SOCIAL_EMAIL_ACCOUNT(1008, "Wrong social email account"),
    RESET_REQUEST_NON_EXPIRED(1009, "Reset request non expired"),
    USER_LOCKED(1010, "User locked"),
    MISSING_FILE(1011, "Missing file"),
    LOGOUT_FAILURE(1012, "Logout failure"),
    WRONG_DIGITS_PHONE_NUMBER(1013, "Wrong digits phone number"),
    EMAIL_ALREADY_EXISTS(1014, "Email already exists"),
    FOLDER_ID_INCORRECT(1015, "Folder id incorrect"),
    MARKER_ID_INCORRECT(1016, "Marker id incorrect"),
    IMAGE_MARKER_ID_INCORRECT(1017, "Image marker id incorrect"),
    ERROR_COPYING_FILE(1018, "Error copying file"),
    ROUTE_ID_INCORRECT(1019, "Route id incorrect"),
    IMAGE_ROUTE_ID_INCORRECT(1020, "Image route id incorrect"),
    PERMISSION_INCORRECT(1021, "Permission incorrect"),
    NOTIFICATION_ERROR(1022, "Notification error"),
    SHARING_FORBIDDEN(1023, "Sharing forbidden"),
    ACTION_FORBIDDEN(1024, "Action forbidden"),
    CURRENT_PASSWORD_INCORRECT(1025, "Current password incorrect"),
    IDS_REQUIRED(1026, "Ids required"),
    PHONE_NUMBERS_REQUIRED(1027, "Phone numbers required"),
    CHANNEL_ID_INCORRECT(1028, "Channel id incorrect"),
    UID_INCORRECT(1029, "Uid incorrect"),
    TRACKING_GROUP_ID_INCORRECT(1030, "Tracking group id incorrect"),
    PASSWORD_TOO_SHORT(1031, "Password is too short"),
    POI_NOT_FOUND(1032, "PoI not found"),
    ALERT_ZONE_NOT_FOUND(1033, "Alert zone not found"),
    PLACE_NOT_FOUND(1034, "Place not found"),

    CHANNEL_INCORRECT_CHANNEL_ID(1101, "Incorrect channel id"),
    CHANNEL_INCORRECT_CHANNEL_TYPE(1102, "Incorrect channel type"),
    CHANNEL_LOCKED_FEATURE(1103, "Locked feature, upgrade channel"),

    USER_IS_BLOCKING_YOU(1201, "User is blocking you"),
    USER_CAN_NOT_BE_DELETED(1202, "User can not be deleted"),
    USER_IS_BLOCKED_BY_YOU(1203, "You’re blocking user"),
    USER_CAN_NOT_BE_BLOCKED(1204, "You’re trying to block official user"),

    ONESIGNAL_ERROR(1301, "OneSignal Error"),
    PROVIDER_LOGIN_ERROR(1302, "Provider Login Error"),

    TOO_MANY_MENTIONS(1401, "Too many mentions. Max possible mentions: 10"),

    UNSUPPORTED_PHOTO_TYPE(2000, "Unsupported photo type"),

    INVALID_BOUNDING_BOX(2100, "Invalid bounding box arguments"),

    UNSUPPORTED_TYPE(2200, "Unsupported type"),

    NOT_ENOUGH_CASH(2301, "No enough money to ask for a withdrawal"),
    CAN_NOT_DELETE_BUYED_EXPERIENCE(2302, "Experiences with at least one purchase can not be deleted"),
    EXPERIENCE_NOT_PURCHASED(2303, "You must purchase the experience to use this feature"),
    INVALID_PURCHASE_DATA(2304, "Invalid purchase data"),
    EXPERIENCE_ALREADY_BOUGHT(2305, "Experience already bought"),

    PROMO_CODE_INVALID(2401, "Invalid promo code"),
    PROMO_CODE_ALREADY_USED(2402, "Promo code already used"),
    PROMO_CODE_ALREADY_NOT_USED(2403, "Not consumed open code already in use");


    /**
     * Numeric value the API uses for this error; fromCode matches against it.
     */
    private int code;
    /**
     * Readable text kept on the client side; it is used in place of whatever message the server
     * sends.
     */
    private String msg;

    ApiErrorCodes(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }


    /**
     * Linear scan over values(); the first constant whose code matches wins, and any unmatched
     * code, for example 9999, yields UNKNOW rather than null.
     */
    public static ApiErrorCodes fromCode(int code) {
        for (ApiErrorCodes errorCodes : ApiErrorCodes.values()) {
            if (errorCodes.code == code)
                return errorCodes;
        }

        return UNKNOW;
    }

    /**
     * Jackson builds the enum from an object with "code" and "msg" keys; msg is accepted but
     * ignored, so the constant always carries its own local message.
     */
    @JsonCreator
    public static ApiErrorCodes fromCode(@JsonProperty("code") int code, @JsonProperty("msg") String msg) {
        return fromCode(code);
    }

    /**
     * Logs the matched constant at info level; an unknown code such as 42 logs "0: Unknow".
     */
    public static void show(int code) {
        ApiErrorCodes apiErrorCodes = fromCode(code);
        if (apiErrorCodes != null) {
            Timber.i(apiErrorCodes.toString());
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
