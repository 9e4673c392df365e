/*
 * Turns the environment that Agnes collected into protobuf environment requests, either a full
 * report (build) or an update of what changed (buildUpdate), and adds the shared Agnes properties
 * to each request type through one merge routine. The static startId is shared by both builders,
 * so requests built before setStartId carry an empty start id. addAgnesFields reads the Agnes
 * singleton's configuration and, with ids, the phone data through getIMEIs. Optional protobuf
 * fields are set only from non-null values, and put() skips null properties the same way.
 */
package com.letv.tracker.msg;

import com.letv.tracker.env.Bootup;
import com.letv.tracker.env.Hardware;
import com.letv.tracker.env.Network;
import com.letv.tracker.env.OS;
import com.letv.tracker.env.Phone;
import com.letv.tracker.env.Screen;
import com.letv.tracker.env.SimCard;
import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker.msg.proto.PlayRequestProto.PlayRequest;
import com.letv.tracker.msg.proto.WidgetRequestProto.WidgetRequest;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.Environment;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the environment requests and the parts that every request shares: the boot's start id,
 * versions, actions, and the Agnes fields (the library version when a request is built, the
 * device ids too when it is sent).
 */
public final class RequestBuilder {
	/**
	 * Volatile so an id set on one thread is seen by builders on another; it stays "" until
	 * setStartId is called.
	 */
	private static volatile String startId = "";

	private RequestBuilder() {
	}

	public static String getStartId() {
		return startId;
	}

	public static void setStartId(String id) {
		startId = id;
	}

	/**
	 * Keys imei (card 0), fuuid and uuid; "" for each one the environment doesn't know yet.
	 */
	public static Map<String, String> getIMEIs() {
		// Each key is put with "" first, so callers can read all three without a null check even
		// when the environment or phone is missing.
		Map<String, String> ids = new HashMap<String, String>();
		ids.put("imei", "");
		ids.put("fuuid", "");
		ids.put("uuid", "");
		// getEnv() is null until Agnes.setContext has run; then only the "" defaults are returned.
		Environment env = Agnes.getInstance().getEnv();
		Phone phone = env == null ? null : env.getPhone();
		if (phone != null) {
			// nz turns a null id into "", because generated protobuf setters reject null when
			// these values become properties.
			ids.put("fuuid", nz(phone.getFuuid()));
			ids.put("uuid", nz(phone.getUuid()));
			try {
				// getCards declares CloneNotSupportedException; if it is thrown, fuuid and uuid
				// already put stay and imei stays "".
				List<SimCard> cards = phone.getCards();
				if (!cards.isEmpty()) {
					// Only the first card's IMEI is used; with no cards "imei" stays "".
					ids.put("imei", cards.get(0).getIMEI());
				}
			} catch (CloneNotSupportedException e) {
				// the ids stay ""
			}
		}
		return ids;
	}

	public static AppRequest addAgnesFields(AppRequest req, boolean withIds) {
		// Each overload rebuilds the request with its props replaced by the merged list; protobuf
		// messages are immutable, so callers must use the returned request.
		return req.toBuilder().clearProps().addAllProps(agnesFields(req.getPropsList(), withIds)).build();
	}

	public static EventRequest addAgnesFields(EventRequest req, boolean withIds) {
		return req.toBuilder().clearProps().addAllProps(agnesFields(req.getPropsList(), withIds)).build();
	}

	public static PlayRequest addAgnesFields(PlayRequest req, boolean withIds) {
		return req.toBuilder().clearProps().addAllProps(agnesFields(req.getPropsList(), withIds)).build();
	}

	public static MusicPlayRequest addAgnesFields(MusicPlayRequest req, boolean withIds) {
		return req.toBuilder().clearProps().addAllProps(agnesFields(req.getPropsList(), withIds)).build();
	}

	public static WidgetRequest addAgnesFields(WidgetRequest req, boolean withIds) {
		return req.toBuilder().clearProps().addAllProps(agnesFields(req.getPropsList(), withIds)).build();
	}

	/**
	 * Environment requests always carry the device ids.
	 */
	public static EnvironmentRequest addAgnesFields(EnvironmentRequest req) {
		return req.toBuilder().clearProps().addAllProps(agnesFields(req.getPropsList(), true)).build();
	}

	/**
	 * The given props with the Agnes fields set; a field already there is replaced, so a request
	 * sent again carries each once.
	 */
	private static List<CommonMsg.Property> agnesFields(List<CommonMsg.Property> props, boolean withIds) {
		// LinkedHashMap keeps agnes_version first and then the ids, in the order they are
		// appended.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("agnes_version", Agnes.getInstance().getConfig().getAgnesVersion());
		if (withIds) {
			Map<String, String> ids = getIMEIs();
			fields.put("agnes_jnfj", ids.get("imei"));
			fields.put("agnes_fuuid", ids.get("fuuid"));
			fields.put("agnes_uuid", ids.get("uuid"));
		}
		List<CommonMsg.Property> result = new ArrayList<CommonMsg.Property>();
		// Existing props with an Agnes key are dropped and the rest keep their order; for example
		// [a=1, agnes_version=old] with withIds false becomes [a=1, agnes_version=current].
		for (CommonMsg.Property p : props) {
			if (!fields.containsKey(p.getKey())) {
				result.add(p);
			}
		}
		for (Map.Entry<String, String> field : fields.entrySet()) {
			result.add(property(field.getKey(), field.getValue()));
		}
		return result;
	}

	private static CommonMsg.Property property(String key, String value) {
		return CommonMsg.Property.newBuilder().setKey(key).setValue(value).build();
	}

	public static CommonMsg.Action buildAction(Action action) {
		CommonMsg.Action.Builder b = CommonMsg.Action.newBuilder();
		b.setCurrentTime(action.getTime());
		b.setActionName(action.getName());
		// The description is optional and is set only when present; props follow the map's
		// iteration order.
		if (action.getDes() != null) {
			b.setActionDes(action.getDes());
		}
		for (Map.Entry<String, String> prop : action.getProps().entrySet()) {
			b.addProps(property(prop.getKey(), prop.getValue()));
		}
		return b.build();
	}

	public static CommonMsg.Version buildVersion(Version version) {
		CommonMsg.Version.Builder b = CommonMsg.Version.newBuilder();
		b.setMajor(version.getMajor());
		b.setMinor(version.getMinor());
		b.setPatch(version.getPatch());
		// Build is optional; major, minor, patch and the version string are always set.
		if (version.getBuild() != null) {
			b.setBuild(version.getBuild());
		}
		b.setVersion(version.getVersion());
		return b.build();
	}

	/**
	 * The full report of the device that the environment has collected.
	 */
	public static EnvironmentRequest build(Environment env) {
		EnvironmentRequest.Builder b = EnvironmentRequest.newBuilder();
		b.setStartId(startId);
		b.setCurrentTime(System.currentTimeMillis());
		// The HwType name is "Phone" unless setContext found the leanback feature, which gives
		// "TV" or "LeTV_TV".
		b.setHardwareType(Agnes.getInstance().getHardwareType());
		Bootup bootup = env.getBootup();
		if (bootup != null) {
			b.setStartTime(bootup.getTime());
		}

		Hardware hw = env.getHardware();
		if (hw.getVendor().getName() != null) {
			b.setProductVendor(hw.getVendor().getName());
		}
		if (hw.getVendor().getVersion().hasRequiredFields()) {
			b.setBuildVersion(buildVersion(hw.getVendor().getVersion()));
		}
		if (hw.getModel() != null) {
			b.setProductModel(hw.getModel());
		}
		if (hw.getVersion().hasRequiredFields()) {
			b.setHardwareVersion(buildVersion(hw.getVersion()));
		}
		if (hw.getDeviceId() != null) {
			b.setDeviceId(hw.getDeviceId());
		}
		// The level string is parsed into the int battery field, so it must be a decimal integer;
		// for example "85" gives 85. The status string goes into battery_power only when a level
		// is known.
		String level = hw.getBattery() == null ? null : hw.getBattery().getBatteryLevel();
		if (level != null) {
			b.setBatteryStatus(Integer.parseInt(level));
			put(b, "battery_power", hw.getBattery().getBatteryStatus());
		}
		put(b, "cpu_archit", hw.getCpu().getArchit());
		// String.valueOf always yields text, so cpu_cores is always present.
		put(b, "cpu_cores", String.valueOf(hw.getCpu().getCoreNum()));
		put(b, "cpu_maxfreq", hw.getCpu().getMaxfreq());
		put(b, "memory", hw.getStorage().getMemory().getCapacity());
		put(b, "storage", hw.getStorage().getInnerStorage().getCapacity());
		put(b, "storage_used", hw.getStorage().getInnerStorage().getTotalUsed());
		if (!hw.getScreenList().isEmpty()) {
			// Only the first screen is reported; 1080 by 1920 pixels gives "1080x1920".
			Screen screen = hw.getScreenList().get(0);
			put(b, "screen", screen.getWidthPixel() + "x" + screen.getHeightPixel());
		}

		OS os = env.getOS();
		if (os.getType() != null) {
			b.setOsType(os.getType());
		}
		// The root flag is always set, unlike the optional fields around it.
		b.setIsRoot(os.getIsRoot());
		if (os.getBaseBandVersion() != null) {
			b.setCpVersion(os.getBaseBandVersion());
		}
		if (os.getVersion().hasRequiredFields()) {
			b.setOsVersion(buildVersion(os.getVersion()));
		}
		// Kernel and UI versions may be null, unlike the OS version, so they are null-checked
		// first.
		if (os.getKernelVersion() != null && os.getKernelVersion().hasRequiredFields()) {
			b.setKernelVersion(buildVersion(os.getKernelVersion()));
		}
		if (os.getUIVersion() != null && os.getUIVersion().hasRequiredFields()) {
			b.setUiVersion(buildVersion(os.getUIVersion()));
		}
		put(b, "release_branch", os.getReleaseBranch());

		Network net = env.getNetwork();
		if (net.getMacAddress() != null) {
			b.setMacAddress(net.getMacAddress());
		}
		if (net.getNetworkType() != null) {
			b.setNetworkType(net.getNetworkType());
		}
		if (net.getIpAddress() != null) {
			b.setIpAddress(net.getIpAddress());
		}
		put(b, "wifi_name", net.getWifiName());

		Phone phone = env.getPhone();
		// Without a phone, the report has no cards, location, account or phone ids.
		if (phone != null) {
			try {
				// Each card becomes one SimCard entry, in getCards order.
				for (SimCard card : phone.getCards()) {
					CommonMsg.SimCard.Builder c = CommonMsg.SimCard.newBuilder();
					c.setNumber(card.getNumber());
					c.setImei(card.getIMEI());
					if (card.getOperator() != null) {
						c.setCarrierOperator(card.getOperator());
					}
					if (card.getNetworkType() != null) {
						c.setNetworkType(card.getNetworkType());
					}
					b.addCards(c);
				}
			} catch (CloneNotSupportedException e) {
				// no cards
			}
			if (phone.getLocation() != null) {
				b.setLocation(phone.getLocation());
			}
			put(b, "user_account", phone.getUserAccount());
			put(b, "fuuid", phone.getFuuid());
			put(b, "uuid", phone.getUuid());
		}
		put(b, "app_info", env.getAppInfo());
		return b.build();
	}

	/**
	 * What changed since the full report: the entries of the environment's update info.
	 */
	public static EnvironmentRequest buildUpdate(Environment env) {
		// An update carries only the start id, the time, the hardware type, the network type and
		// the update-info entries.
		EnvironmentRequest.Builder b = EnvironmentRequest.newBuilder();
		b.setStartId(startId);
		b.setCurrentTime(System.currentTimeMillis());
		b.setHardwareType(Agnes.getInstance().getHardwareType());
		if (env.getNetwork().getNetworkType() != null) {
			b.setNetworkType(env.getNetwork().getNetworkType());
		}
		for (Map.Entry<String, String> info : env.getUpdateInfo().entrySet()) {
			// Each entry becomes one property under the same key; null values are left out by put.
			put(b, info.getKey(), info.getValue());
		}
		return b.build();
	}

	/**
	 * The request with the network type that is known now; as it was while none is.
	 */
	public static EnvironmentRequest updateNetWorkType(EnvironmentRequest req) {
		// Needs Agnes.setContext to have run, since getEnv() is null before that.
		String type = Agnes.getInstance().getEnv().getNetwork().getNetworkType();
		return type == null ? req : req.toBuilder().setNetworkType(type).build();
	}

	private static void put(EnvironmentRequest.Builder b, String key, String value) {
		// A null value leaves the key out rather than sending an empty one.
		if (value != null) {
			b.addProps(property(key, value));
		}
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}
}
