/*
 * Static signing and hashing helpers. They compute HMAC-SHA1 and HMAC-SHA256 in Base64 or hex,
 * plain SHA-256 in Base64 or hex, and a sorted-and-joined HMAC-SHA1 signature. getSignRangeMinutes
 * reads a tenant-aware time window from system properties, and getSignatureString builds the
 * string to verify. The methods share no mutable state apart from the logger.
 */
package kd.bos.login.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kd.bos.util.StringUtils;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class SignUtils{
    private static final String UTF_8 ="UTF-8";
    private final static String SIGNATURE_TIME_RANGE_MINUTES ="signature_time_range_minutes";
    private final static String HMAC_SHA1_ALGORITHM ="HmacSHA1";
	private final static String HMAC_SHA256_ALGORITHM = "HmacSHA256" ;
	public static String SIGNATUR_TIME_FORMAT ="yyyy-MM-dd HH:mm:ss";
    private static Logger logger =LoggerFactory.getLogger(SignUtils.class);

    /**
     * Empty data or key yields null. Otherwise the result is the Base64 HMAC-SHA1, 28 characters
     * long, and failures are logged and rethrown as RuntimeException.
     */
    @Deprecated
    public static String genHmacSHA1(String dataStr, String keyStr){
        try{
            if (StringUtils.isEmpty(dataStr) || StringUtils.isEmpty(keyStr)) {
                return null;
            }

            SecretKeySpec signKey =new SecretKeySpec(keyStr.getBytes(UTF_8), HMAC_SHA1_ALGORITHM);
            Mac mac =Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signKey);
            byte[] rawHmacByte =mac.doFinal(dataStr.getBytes(UTF_8));
            byte[] resultByte =Base64.encodeBase64(rawHmacByte);
            if(null == resultByte) {
                return null;
            }
            return new String(resultByte, UTF_8);
        }catch(Exception e){
        	logger.error("genHmacSHA1 error",e);
            throw new RuntimeException(e);
        }
    }
	/**
     * 生成签名结果
     * 
     * @param data
     *            待签名数据
     * @param key
     *            密钥
     * @return 消息签名结果
     */
    public static String genSHA256(String data,String key) {
    	 try{
             if (StringUtils.isEmpty(data) || StringUtils.isEmpty(key)) {
                 return null;
             }

             // This is keyed HMAC-SHA256, not a bare digest. Its 32-byte output becomes 44 Base64
             // characters.
             SecretKeySpec signKey =new SecretKeySpec(key.getBytes(UTF_8), HMAC_SHA256_ALGORITHM);
             Mac mac =Mac.getInstance(HMAC_SHA256_ALGORITHM);
             mac.init(signKey);
             byte[] rawHmac =mac.doFinal(data.getBytes(UTF_8));
             byte[] result =Base64.encodeBase64(rawHmac);
             if(null == result) {
                 return null;
             }
             return new String(result, UTF_8);
         }catch(Exception e){
				 logger.error("genSHA256", e);
             throw new RuntimeException(e);
         }
    }
    
	/**
	 * Unkeyed SHA-256 of the UTF-8 bytes, returned as 44 Base64 characters; empty input returns
	 * null.
	 */
	public static String genSHA256(String data){
		try {
			if (StringUtils.isEmpty(data)) {
				return null;
			}

			MessageDigest digest =MessageDigest.getInstance("SHA-256");
			byte[] rawDigest =digest.digest(data.getBytes(UTF_8));
			byte[] result =Base64.encodeBase64(rawDigest);
			if(null == result) {
				return null;
			}
			return new String(result, UTF_8);
		} catch (Exception e) {
			logger.error("genSHA256", e);
			throw new RuntimeException(e);
		}
	}
    
    /**
     * 计算字符串的SHA-256摘要，返回十六进制字符串。
     */
    public static String getSHA256StrJava1(String input) {
        MessageDigest messageDigest;
        String encodeStr = "";
        try {
            // Yields 64 lowercase hex characters. If the algorithm or encoding is unavailable, the
            // error is only logged and "" is returned, while null input throws
            // NullPointerException.
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(input.getBytes("UTF-8"));
            encodeStr = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            logger.error("getSHA256StrJava1",e);
        } catch (UnsupportedEncodingException e) {
            logger.error("getSHA256StrJava1",e);
        }
        return encodeStr;
    }

	public static String HMACSHA256StrByKey(String data ,String key ) throws Exception
	{
	     // Returns lowercase hex rather than Base64, and leaves all exceptions, including those
	     // from null arguments, to the caller.
	     Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
	     SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
	     sha256_HMAC.init(secret_key);
	     byte[] array = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
	     StringBuilder sb = new StringBuilder();
	     for (byte item : array)
	     {
	         // OR-ing with 0x100 forces three hex digits, and the leading one is then dropped, so
	         // byte 0x0A becomes "10a" and then "0a".
	         sb.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1, 3));
	     }
	    return sb.toString();
	}
    
    /**
     * 二进制转十六进制
     */
    private static String byte2Hex(byte[] bytes){  
        StringBuilder stringBuffer = new StringBuilder();  
        String temp = null;  
        for (int i=0;i<bytes.length;i++){  
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);  
            // Byte 0x05 gives "5", which is padded to "05" so that every byte takes exactly two
            // characters.
            if (temp.length()==1){  
                //1得到一位的进行补0操作  
                stringBuffer.append("0");  
            }  
            stringBuffer.append(temp);  
        }  
        return stringBuffer.toString();  
    } 

    /**
     * 生成签名结果
     * @param signKey  签名key
     * @param openId   openid
     * @param sourceType   类型
     * @param sourceIds    内容列表
     * @return    签名字符串
     * @throws Exception
     */
    public static String genSign(String signKey, String openId, String sourceType, List<String> sourceIds) throws Exception {
            // Same scheme as SignEncrypterImpl.genSign: openId "u1", type "doc" and ids ["b","a"]
            // are signed as "a&b&doc&u1". A null list or a null element throws
            // NullPointerException.
            List<String> valList = new ArrayList<String>();
            valList.add(openId);
            valList.add(sourceType);
            valList.addAll(sourceIds);
            //排序
            Collections.sort(valList, new Comparator<String>()
            {
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            //加密字符串
            String sortedValStr = join(valList, "&");
            return genHmacSHA1(sortedValStr, signKey);
    }

    /**
     * A null list gives "", and separators go only between elements.
     */
    private static String join(List<String> strList, String signStr)
    {
        StringBuilder returnValue = new StringBuilder();
        if (strList != null) {
            for (int i = 0; i < strList.size(); i++) {
                if (i != 0) {
                    returnValue.append(signStr);
                }
                returnValue.append(strList.get(i));
            }
        }
        return returnValue.toString();
    }

    /**
     * 获取签名时间范围参数，默认10分钟
     */

    public static int getSignRangeMinutes(String tenantId)
    {
        // Tenant "t1" first reads property "t1_signature_time_range_minutes", then falls back to
        // "signature_time_range_minutes", then to 10.
        int returnValue = 10;
        String signRangeMinuteString = System.getProperty(tenantId + "_" + SIGNATURE_TIME_RANGE_MINUTES);

        if (StringUtils.isEmpty(signRangeMinuteString)) {
            signRangeMinuteString = System.getProperty(SIGNATURE_TIME_RANGE_MINUTES);
        }

        // A non-numeric value is logged and 10 is kept. The global property is not consulted when
        // the tenant value exists but fails to parse, and zero or negative numbers are returned
        // unchanged.
        if (StringUtils.isNotEmpty(signRangeMinuteString)) {
            try
            {
                returnValue = Integer.parseInt(signRangeMinuteString);
            } catch (Exception e) {
                logger.error("getSignRangeMinutes:",e);
            }
        }
        return returnValue;
    }

    /**
	 * 组装验签字符串
	 */
	public static StringBuilder getSignatureString(String datetimeString, String signatureNonce, String body) {
		// The order is body, then time, then nonce, with no separators, so the verifier must
		// concatenate in exactly this order. A null part is appended as the text "null".
		StringBuilder sb = new StringBuilder();
		sb.append(body);
		sb.append(datetimeString);
		sb.append(signatureNonce);
		return sb;
	}
	
	public static void main(String[] args) throws Exception {
	}

}
