/*
 * Builds analytics event payloads for drama playback and sends them through the Sensors Data SDK.
 * Each public report method calls buildEventObject with its own type code. That method first
 * gathers shared drama and user properties from buildDramaProps, then adds the event name, type
 * code, source, episode number and info. The report method may then put its own extra fields
 * before handing the object to sendToSensors. The class keeps no state; shared data comes from the
 * record passed in and from the DramaDataCenter singleton's cached user info.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.DramaUserInfo;
import com.syvetor.drama.model.MovieTicketBalance;
import com.syvetor.drama.util.BigDecimalUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点上报工具类
 *
 * 每个上报方法统一执行：buildDramaProps -> buildEventObject -> 扩展字段 -> sendToSensors，
 * JSONException 静默吞掉，防止埋点阻断正常业务流程
 */
public class EventReporter2 {

	/** 类型 1 上报，info 为空 */
	public static void reportBasic(DramaRecord record, String source, int episodeNum) {
		// The try covers both building and sending, so a JSONException skips the whole event; no
		// other exception type is caught, so any other exception reaches the caller.
		try {
			// Passing null as the info means no info key is written, because Android's
			// JSONObject.put removes the mapping for a null value.
			JSONObject obj = buildEventObject(
					1,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, null, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 2 上报，info 为空 */
	public static void reportSecondary(DramaRecord record, String source, int episodeNum) {
		try {
			// Same payload as reportBasic apart from type code 2 and the event name decoded here.
			JSONObject obj = buildEventObject(
					2,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, null, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 3 上报，extraInfo 写入 info */
	public static void reportWithExtra(DramaRecord record, String source, int episodeNum,
			String extraInfo) {
		try {
			// extraInfo is not checked or trimmed; an empty string is written as is, while null
			// leaves the info key out.
			JSONObject obj = buildEventObject(
					3,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, extraInfo, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 4 上报，附带一个 long 数值 */
	public static void reportWithLongValue(DramaRecord record, String source, int episodeNum,
			String info, long value) {
		try {
			JSONObject obj = buildEventObject(
					4,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			// The extra field is put after buildEventObject, so if its key matches one already
			// present, this long replaces it.
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 5 上报，附带 record 的 sourceId */
	public static void reportWithCount(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			JSONObject obj = buildEventObject(
					5,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			// record is dereferenced directly here, so this method needs a non-null record; a null
			// record throws outside the JSONException catch.
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.sourceId);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 6 上报，附带 balance 中不为 -1 的字段 */
	public static void reportWithStats(DramaRecord record, String source, int episodeNum,
			String info, MovieTicketBalance balance) {
		try {
			JSONObject obj = buildEventObject(
					6,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			// A null balance sends only the common fields. -1 marks an unset field: count 3,
			// amount -1, total 10 writes only the count and total keys.
			if (balance != null) {
				if (balance.count != -1) {
					obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance.count);
				}
				if (balance.amount != -1) {
					obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance.amount);
				}
				if (balance.total != -1) {
					obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance.total);
				}
			}
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 7 上报，附带 exception 与 dpDrama 两个字段 */
	public static void reportWithTwoStrings(DramaRecord record, String source, int episodeNum,
			String info, String dpDrama, String exception) {
		try {
			JSONObject obj = buildEventObject(
					7,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			// exception is put before dpDrama, the reverse of the parameter order; a null for
			// either leaves that key out.
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exception);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dpDrama);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 8 上报 */
	public static void reportTypeEight(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			JSONObject obj = buildEventObject(
					8,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 9 上报，附带一个 double 数值 */
	public static void reportWithDouble(DramaRecord record, String source, int episodeNum,
			String info, double value) {
		try {
			JSONObject obj = buildEventObject(
					9,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			// Android's JSONObject.put rejects NaN and infinite doubles with a JSONException, so
			// such a value silently drops the whole event.
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 50 上报，附带一个字符串字段 */
	public static void reportWithString(DramaRecord record, String source, int episodeNum,
			String info, String content) {
		try {
			// Type 50 is also used by reportWithStringPair; the two differ in whether a second
			// string field follows content.
			JSONObject obj = buildEventObject(
					50,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 52 上报，附带一个字符串字段 */
	public static void reportWithStringAlt(DramaRecord record, String source, int episodeNum,
			String info, String content) {
		try {
			// Carries one string field like reportWithString, but under type code 52.
			JSONObject obj = buildEventObject(
					52,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 50 上报，附带两个字符串字段 */
	public static void reportWithStringPair(DramaRecord record, String source, int episodeNum,
			String info, String content, String reason) {
		try {
			JSONObject obj = buildEventObject(
					50,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			// content and reason are put in that order after the common fields, each under its own
			// decoded key.
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 51 上报，附带两个字符串字段 */
	public static void reportWithStringTriple(DramaRecord record, String source, int episodeNum,
			String info, String reason, String reason2) {
		try {
			// Type 51 is also used by reportWithFourStrings, which adds a third reason field after
			// these two.
			JSONObject obj = buildEventObject(
					51,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason2);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 51 上报，附带三个字符串字段 */
	public static void reportWithFourStrings(DramaRecord record, String source, int episodeNum,
			String info, String reason, String reason2, String reason3) {
		try {
			JSONObject obj = buildEventObject(
					51,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason2);
			obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason3);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 53 上报 */
	public static void reportTypeFiftyThree(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			// This and the type 54, 56, 57, 58 and 59 methods send only the common fields plus
			// info; only the type code and decoded name change.
			JSONObject obj = buildEventObject(
					53,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 54 上报 */
	public static void reportTypeFiftyFour(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			JSONObject obj = buildEventObject(
					54,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 56 上报 */
	public static void reportTypeFiftySix(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			JSONObject obj = buildEventObject(
					56,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 57 上报 */
	public static void reportTypeFiftySeven(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			JSONObject obj = buildEventObject(
					57,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 58 上报 */
	public static void reportTypeFiftyEight(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			JSONObject obj = buildEventObject(
					58,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/** 类型 59 上报 */
	public static void reportTypeFiftyNine(DramaRecord record, String source, int episodeNum,
			String info) {
		try {
			JSONObject obj = buildEventObject(
					59,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					source, episodeNum, info, record);
			sendToSensors(obj);
		} catch (JSONException ignored) {
		}
	}

	/**
	 * 构建短剧公共属性 props（所有事件共用）
	 * <p>
	 * record 为 null 时返回空对象；用户侧字段仅在有缓存用户数据时写入。
	 */
	private static JSONObject buildDramaProps(DramaRecord record) throws JSONException {
		JSONObject props = new JSONObject();
		// With no record the event carries only the fields that buildEventObject adds afterwards.
		if(record == null) {
			return props;
		}
		// The id is written as a string, while the title, episode count and total number keep the
		// types their getters return.
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(record.getId()));
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getTitle());
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getEpisodeCount());
		// The drama type is written only when dpDrama is present, so it can be missing even when a
		// record is given.
		if (record.dpDrama != null) {
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.dpDrama.type);
		}
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getTotalNum());
		// sourceType 1 and 2 each add one constant string pair; any other sourceType adds nothing
		// here.
		if(record.sourceType == 1) {
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		if(record.sourceType == 2) {
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		// User fields come from the cached copy in DramaDataCenter; when nothing is cached, all of
		// them are omitted, including the finish counts and source URL below.
		DramaUserInfo cached = DramaDataCenter.Companion.getInstance().getCachedData();
		if (cached != null) {
			int moneyTicket = cached.currMovieTicket;
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moneyTicket);
			if (cached.balanceInfo != null) {
				// The balance goes through BigDecimalUtils.format2 before it is put, rather than
				// being written as the raw double.
				double balance = cached.balanceInfo.balance;
				props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
						BigDecimalUtils.format2(balance));
			}

			if (cached.userStatisticalData != null) {
				props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cached.userStatisticalData.todayViewEpisode);
				props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cached.userStatisticalData.totalViewEpisode);
			}

			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cached.userExp);
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cached.userLevel);
			// These record-derived values sit inside the cached check, so they are sent only when
			// user data is cached, although they do not read it.
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.countFinished());
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.maxFinishedIndex());
			String sourceUrl = record.sourceUrl;
			// TextUtils.isEmpty skips both a null and an empty URL.
			if(!TextUtils.isEmpty(sourceUrl)) {
				props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceUrl);
			}
		}
		// resolveLevel runs whether or not user data is cached; a result of 0 or below leaves the
		// key out, so 2 is written and 0 is not.
		int seasonNumber = DramaDataCenter.Companion.getInstance().resolveLevel(record);
		if (seasonNumber > 0) {
			props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), seasonNumber);
		}
		return props;
	}

	/**
	 * 构建事件 JSON 对象：公共 props + 5 个事件字段
	 *
	 * @param typeCode 事件类型编码
	 * @param eventType 事件名称
	 * @param source 触发来源
	 * @param episodeNum 集数
	 * @param extraInfo 扩展信息字符串（原样写入）
	 * @param record 短剧记录（可为 null，此时不含公共属性）
	 */
	private static JSONObject buildEventObject(
			int typeCode,
			String eventType,
			String source,
			int episodeNum,
			String extraInfo,
			DramaRecord record) throws JSONException {
		// props is built first and the five event fields are put after it, so a key shared with
		// the props ends up holding the event value.
		JSONObject props = buildDramaProps(record);
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeCode);
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), episodeNum);
		// A null extraInfo removes this key rather than writing it, because JSONObject.put drops
		// null values.
		props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
		return props;
	}

	/**
	 * 统一上报：sensorsData.track + Debug logcat 打印
	 */
	private static void sendToSensors(JSONObject props) {
		// Every report goes through this call, tracked under the event name decoded here; the type
		// code inside props separates the report methods.
		SensorsDataAPI.sharedInstance().track(
				StringDecoder.decode(new byte[]{}, new byte[]{}), props);
		// The payload is formatted and logged only when AppContext.isDebug is true, so other
		// builds skip the toString and formatting work.
		if(AppContext.isDebug()){
			LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(props.toString()));
		}
	}
}
