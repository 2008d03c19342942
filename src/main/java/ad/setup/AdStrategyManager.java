/*
 * Loads ad delivery settings and blocking rules from two server requests, falls back to copies
 * saved in preferences, and picks which ad request to serve for a placement. fetchConfig sends the
 * settings request and then calls fetchPolicy; each response handler stores its result in the
 * shared config or policy field, sets its ready flag and calls tryDeliverCallback, which fires the
 * stored callback once both flags are set. assignWeights runs after settings arrive and collapses
 * placements that share a group key into one weighted random choice. pickConfig filters requests
 * by supported network, skips those under a reportBlocked cooldown or over a per-period count kept
 * in preferences, and picks by highest priority and weight. getConfigGroup, getConfigsFromMap and
 * renameConfigKey dereference config, so they need a loaded, non-null config.
 */
package ad.setup;

import android.content.Context;
import android.text.TextUtils;

import ads.constant.AdConstants;
import ad.json.JsonConverter;
import ad.log.Logger;
import ad.model.AdUnit;
import ad.model.AdUnitSetting;
import ad.model.ApiResponse;
import ads.config.ConfigResponse;
import ad.model.PolicyData;
import ad.model.ResponseWrapper;
import ad.model.RuleRange;
import ad.net.HttpRequest;
import ad.net.HttpResponse;
import ad.net.RequestParams;
import ad.net.ResponseCallback;
import app.ads.util.PrefsUtils;
import app.ads.util.Singletons;
import ads.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 策略管理器
 */
public class AdStrategyManager {

    /**
     * Tag used by every log call in this class.
     */
    public static final String LOG_TAG = StringDecoder.decode("=:+:3");
    /**
     * Prefix of the preferences key holding the saved settings JSON; readConfig and writeConfig
     * append appId, "-" and packageName.
     */
    public static final String CONFIG_KEY_PREFIX = StringDecoder.decode("]:N/25;%q");
    /**
     * Single preferences key for the saved policy JSON, shared by readPolicy and writePolicy.
     */
    public static final String POLICY_KEY = StringDecoder.decode("]:[/11/0");
    /**
     * Prefixes of the per placement, network and unit keys that store the current period index
     * (this one) and the number of picks in that period (the next one).
     */
    public static final String FREQ_TIME_KEY_PREFIX = StringDecoder.decode("]:K2/*q");
    public static final String FREQ_COUNT_KEY_PREFIX = StringDecoder.decode("]:[/)0*q");

    /**
     * Random source for pickConfig; assignWeights creates its own instance instead.
     */
    public static final Random RANDOM = new Random();

    /**
     * The single instance is created when this holder class is first loaded, which getInstance
     * triggers.
     */
    public static class InstanceHolder {
        public static AdStrategyManager instance = new AdStrategyManager();

        public static AdStrategyManager get() {
            return instance;
        }
    }

    public static AdStrategyManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Latest settings: from the server when the response is usable, otherwise the saved copy; null
     * if neither is available.
     */
    public ConfigResponse config;
    public PolicyData policy;

    /**
     * Each response handler sets its flag, and tryDeliverCallback clears both after delivering, so
     * every fetch round waits for both requests again.
     */
    public boolean configReady;
    public boolean policyReady;

    /**
     * Set by fetchConfig and cleared after one delivery; a second fetchConfig before delivery
     * replaces it, so only the latest caller is notified.
     */
    public ConfigCallback callback;

    /**
     * Maps placementId + network + unitId to the time in ms before which that request is skipped;
     * filled by reportBlocked and held only in memory.
     */
    public Map<String, Long> nextAllowedTime = new HashMap<>();

    /**
     * 获取所有投放设置，同时请求规则设置
     *
     * @param context        Context对象
     * @param appId          应用 id
     * @param packageName    应用包名
     * @param callback       ConfigCallback回调接口对象
     */
    public void fetchConfig(final Context context, final String appId, final String packageName, ConfigCallback callback) {
        // Stored before either request goes out so whichever handler finishes second can deliver
        // it.
        this.callback = callback;
        RequestParams params = new RequestParams();
        params.put(StringDecoder.decode("=..U:"), appId);
        params.put(StringDecoder.decode("=..H9,+5/0"), packageName);
        params.put(StringDecoder.decode(";/0857H9,+5/0"), StringDecoder.decode("n"));
        params.put(StringDecoder.decode("/+J%.9"), StringDecoder.decode("=0:,/5:"));
        params.put(StringDecoder.decode(".=,=1[/:9+"), String.valueOf(610200));
        // The base URL comes from SdkInfo, so SdkInfo.init must already have run; the appId is
        // part of the path as well as a parameter.
        String requestInfoUrl = SdkInfo.getInstance().getLogUrl() + StringDecoder.decode("o;/0857o") + appId
                + StringDecoder.decode("o79*[/0857+o;=;69");
        Singletons.getInstance().post(requestInfoUrl, params,
                new ResponseCallback<ApiResponse<Map<Integer, List<ResponseWrapper<ConfigResponse>>>>>(context.getMainLooper()) {

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<ApiResponse<Map<Integer, List<ResponseWrapper<ConfigResponse>>>>> response) {
                        ApiResponse<Map<Integer, List<ResponseWrapper<ConfigResponse>>>> resp;
                        // Cleared first so that every unusable response leaves config null and
                        // falls through to the saved copy below.
                        config = null;
                        if (!response.isSuccessful()) {
                            Logger.warn(getLogTag(),
                                    StringDecoder.decode("2/=:N/25;%d~;/:9a") + response.getCode());
                        } else if ((resp = response.getBody()) == null) {
                            Logger.warn(getLogTag(),
                                    StringDecoder.decode("2/=:N/25;%d~</:%a0)22"));
                        } else if (resp.getCode() != 0) {
                            Logger.warn(getLogTag(),
                                    StringDecoder.decode("2/=:N/25;%d~9,,[/:9a")
                                            + resp.getCode() + StringDecoder.decode("~9,,Q+7a") + resp.getMessage());
                        } else {
                            Map<Integer, List<ResponseWrapper<ConfigResponse>>> responseMap = resp
                                    .getData();
                            if (responseMap == null) {
                                Logger.warn(getLogTag(),
                                        StringDecoder.decode("2/=:N/25;%d~:=*=a0)22"));
                            } else {
                                List<ResponseWrapper<ConfigResponse>> configList = responseMap
                                        .get(610200);
                                if (configList != null && !configList.isEmpty()) {
                                    config = configList.get(0).getData();
                                } else {
                                    Logger.warn(getLogTag(),
                                            StringDecoder.decode("2/=:N/25;%d~91.*%"));
                                }
                            }
                        }
                        // A fresh config overwrites the saved copy; otherwise the saved copy is
                        // used, which may itself be null.
                        if (config != null) {
                            writeConfig(context, appId, packageName, config);
                        } else {
                            config = readConfig(context, appId, packageName);
                        }
                        configReady = true;
                        // Runs before delivery so the listener sees placement groups already
                        // collapsed to their weighted choices.
                        assignWeights();
                        tryDeliverCallback(context);
                    }

                    @Override
                    public void onFailure(HttpRequest request, Throwable error) {
                        Logger.warn(getLogTag(),
                                StringDecoder.decode("2/=:N/25;%d~") + error.getMessage());
                        // A transport failure takes the same route as an unusable response: saved
                        // copy, ready flag, weighting, delivery attempt.
                        config = readConfig(context, appId, packageName);
                        configReady = true;
                        assignWeights();
                        tryDeliverCallback(context);
                    }

                });
        // Sent right after the settings request without waiting for it; arrival order does not
        // matter because both handlers go through tryDeliverCallback.
        fetchPolicy(context, packageName);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Returns null when the placement is unknown or has no request list; otherwise a new list, in
     * server order, of the requests whose network is in the supported set.
     */
    public List<ConfigResponse.AdRequest> filterAllowedConfigs(String placementId, Set<String> supportedNetworkProviders) {
        ConfigResponse.ConfigGroup group = getConfigGroup(placementId);
        if (group == null) {
            return null;
        }
        List<ConfigResponse.AdRequest> adConfigs = group.getAdRequests();
        if (adConfigs == null) {
            return null;
        }
        List<ConfigResponse.AdRequest> filteredConfigs = new ArrayList<>(adConfigs.size());
        for (ConfigResponse.AdRequest adConfig : adConfigs) {
            if (supportedNetworkProviders.contains(adConfig.getNetwork())) {
                filteredConfigs.add(adConfig);
            }
        }
        return filteredConfigs;
    }

    /**
     * Gives the same result as filterAllowedConfigs but reads the placement map directly instead
     * of through getConfigGroup.
     */
    public List<ConfigResponse.AdRequest> getConfigsFromMap(String placementId, Set<String> supportedNetworkProviders) {
        Map<String, ConfigResponse.ConfigGroup> configGroups = config.getPlacementGroups();
        if (configGroups == null) {
            return null;
        }
        ConfigResponse.ConfigGroup group = configGroups.get(placementId);
        if (group == null) {
            return null;
        }
        List<ConfigResponse.AdRequest> adConfigs = group.getAdRequests();
        if (adConfigs == null) {
            return null;
        }
        List<ConfigResponse.AdRequest> filteredConfigs = new ArrayList<>(adConfigs.size());
        for (ConfigResponse.AdRequest adConfig : adConfigs) {
            if (supportedNetworkProviders.contains(adConfig.getNetwork())) {
                filteredConfigs.add(adConfig);
            }
        }
        return filteredConfigs;
    }

    /**
     * 获取最新的SDK设置
     */
    public ConfigResponse getConfigResponse() {
        return config;
    }

    /**
     * 指定投放点类型的投放设置信息
     *
     * @param placementId 投放点类型
     */
    public ConfigResponse.ConfigGroup getConfigGroup(String placementId) {
        // Throws if config is still null; a null map or an unknown placement both yield null.
        Map<String, ConfigResponse.ConfigGroup> configGroups = config.getPlacementGroups();
        if (configGroups == null) {
            return null;
        }
        return configGroups.get(placementId);
    }

    /**
     * 检查指定投放点类型的投放设置中是否有实际广告类型
     *
     * @param placementId               投放点类型
     * @param supportedNetworkProviders 实际广告类型列表
     */
    public boolean hasSupportedConfig(String placementId, Set<String> supportedNetworkProviders) {
        // True only if at least one allowed request has a network not starting with the excluded
        // prefix; a list holding only prefixed networks gives false.
        List<ConfigResponse.AdRequest> configs = filterAllowedConfigs(placementId, supportedNetworkProviders);
        if (configs == null || configs.isEmpty()) {
            return false;
        }
        for (ConfigResponse.AdRequest config : configs) {
            if (!config.getNetwork().startsWith(AdConstants.EXCLUDED_NETWORK_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取下一个要投放的广告配置信息
     *
     * @param placementId               投放点类型
     * @param supportedNetworkProviders 实际广告类型列表
     */
    public ConfigResponse.AdRequest pickConfig(Context context, String placementId, Set<String> supportedNetworkProviders) {
        // First pass keeps requests with positive weight that are neither cooling down nor over
        // their period count, at the highest priority seen, then draws one by weight. Example:
        // priorities and weights (1,2), (2,3), (2,1) leave the last two with total 4; a draw of
        // 3.5 passes weightSum 3, reaches 4 and picks the third. If nothing survives, it falls
        // back to the first period-limited request under its fallback count, then to the period-0
        // request whose cooldown ends soonest.
        List<ConfigResponse.AdRequest> configs = filterAllowedConfigs(placementId, supportedNetworkProviders);
        if (configs == null || configs.isEmpty()) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        ConfigResponse.AdRequest adConfig = null;
        List<ConfigResponse.AdRequest> weightedConfigs = new ArrayList<>(configs.size());
        double weightSum = 0;
        double totalWeight = 0;
        int curPriority = 0;
        // 只保留最高优先级且可投放的配置
        for (ConfigResponse.AdRequest config : configs) {
            // Zero and negative weights never take part in any of the three selection stages.
            if (!(config.getWeight() > 0)) {
                continue;
            }
            if (isCoolingDown(placementId, config, currentTime)) {
                continue;
            }
            if (isOverMaxCount(context, placementId, config, currentTime)) {
                continue;
            }
            // Lower priority is skipped, higher priority restarts the list and total, equal
            // priority adds to them; since curPriority starts at 0, negative priorities never
            // enter this pass.
            if (config.getPriority() < curPriority) {
                continue;
            } else if (config.getPriority() > curPriority) {
                weightedConfigs.clear();
                curPriority = config.getPriority();
                totalWeight = 0;
            }
            totalWeight += config.getWeight();
            weightedConfigs.add(config);
        }
        // A total of 0 means the first pass found no eligible request.
        if (totalWeight > 0) {
            double rand = RANDOM.nextDouble() * totalWeight;
            for (ConfigResponse.AdRequest config : weightedConfigs) {
                weightSum += config.getWeight();
                if (rand < weightSum) {
                    adConfig = config;
                    break;
                }
            }
        } else {
            // This fallback ignores cooldowns and checks the looser fallbackMaxCount; requests
            // without a period are skipped here.
            for (ConfigResponse.AdRequest config : configs) {
                if (!(config.getWeight() > 0) || config.getPeriodMinutes() <= 0) {
                    continue;
                }
                if (isOverFallbackMaxCount(context, placementId, config, currentTime)) {
                    continue;
                }
                adConfig = config;
                break;
            }
            if (adConfig == null) {
                // 都在冷却中时，选冷却最早结束的
                long cooldownEndTime, minCooldownEndTime = Long.MAX_VALUE;
                // Only period-0 requests are considered; strict comparison keeps the first one on
                // a tie.
                for (ConfigResponse.AdRequest config : configs) {
                    if (config.getWeight() > 0 && config.getPeriodMinutes() == 0) {
                        cooldownEndTime = getCooldownEnd(placementId, config);
                        if (minCooldownEndTime > cooldownEndTime) {
                            adConfig = config;
                            minCooldownEndTime = cooldownEndTime;
                        }
                    }
                }
            }
        }
        // Only period-limited requests are counted, and the count is taken at selection time,
        // whichever stage chose the request.
        if (adConfig != null && adConfig.getPeriodMinutes() > 0) {
            recordImpression(context, placementId, adConfig, currentTime);
        }
        return adConfig;
    }

    /**
     * Period index is whole periods since the epoch: with 30 minutes at 3,600,000 ms, 3,600,000 /
     * 30 / 60000 = 2. True only when the saved index equals the current one and the saved count
     * has reached maxCount, so a new period lifts the limit without clearing anything; a period of
     * 0 or less means no limit.
     */
    public final boolean isOverMaxCount(Context context, String placementId, ConfigResponse.AdRequest adConfig, long currentTime) {
        if (adConfig.getPeriodMinutes() <= 0) {
            return false;
        }
        String freqTimeKey = FREQ_TIME_KEY_PREFIX + placementId + adConfig.getNetwork() + adConfig.getUnitId();
        String freqCountKey = FREQ_COUNT_KEY_PREFIX + placementId + adConfig.getNetwork() + adConfig.getUnitId();
        return currentTime / adConfig.getPeriodMinutes() / 60000L == PrefsUtils.getLong(context, freqTimeKey, 0L)
                && PrefsUtils.getInt(context, freqCountKey, 0) >= adConfig.getMaxCount();
    }

    /**
     * Same test as isOverMaxCount against fallbackMaxCount, used by pickConfig's second stage.
     */
    public final boolean isOverFallbackMaxCount(Context context, String placementId, ConfigResponse.AdRequest adConfig, long currentTime) {
        if (adConfig.getPeriodMinutes() <= 0) {
            return false;
        }
        String freqTimeKey = FREQ_TIME_KEY_PREFIX + placementId + adConfig.getNetwork() + adConfig.getUnitId();
        String freqCountKey = FREQ_COUNT_KEY_PREFIX + placementId + adConfig.getNetwork() + adConfig.getUnitId();
        return currentTime / adConfig.getPeriodMinutes() / 60000L == PrefsUtils.getLong(context, freqTimeKey, 0L)
                && PrefsUtils.getInt(context, freqCountKey, 0) >= adConfig.getFallbackMaxCount();
    }

    /**
     * 检查指定的广告设置是否在冷却中
     *
     * @param placementId 投放点类型
     * @param adConfig    广告配置信息
     * @param currentTime 当前系统时间戳
     */
    public final boolean isCoolingDown(String placementId, ConfigResponse.AdRequest adConfig, long currentTime) {
        // True only while the stored end time is still in the future; expired entries stay in the
        // map but no longer count.
        String id = placementId + adConfig.getNetwork() + adConfig.getUnitId();
        return nextAllowedTime.containsKey(id) && nextAllowedTime.get(id) > currentTime;
    }

    /**
     * 获取指定广告类型在指定投放点类型中的冷却时间，即什么时候可以再投放
     *
     * @param placementId 投放点类型
     * @param adConfig    广告配置信息
     */
    public final long getCooldownEnd(String placementId, ConfigResponse.AdRequest adConfig) {
        String id = placementId + adConfig.getNetwork() + adConfig.getUnitId();
        // Unboxes the stored value, so the key must already be in nextAllowedTime.
        return nextAllowedTime.get(id);
    }

    /**
     * 记录广告投放时间段和次数
     *
     * @param context     Context对象
     * @param placementId 投放点类型
     * @param adConfig    广告配置信息
     * @param currentTime 当前系统时间戳
     */
    public final void recordImpression(Context context, String placementId, ConfigResponse.AdRequest adConfig, long currentTime) {
        String freqTimeKey = FREQ_TIME_KEY_PREFIX + placementId + adConfig.getNetwork() + adConfig.getUnitId();
        String freqCountKey = FREQ_COUNT_KEY_PREFIX + placementId + adConfig.getNetwork() + adConfig.getUnitId();
        // Callers must pass a positive periodMinutes, as this divides by it; pickConfig checks
        // that before calling.
        long period = currentTime / adConfig.getPeriodMinutes() / 60000L;
        long savedPeriod = PrefsUtils.getLong(context, freqTimeKey, 0L);
        // Same period adds one (count 2 becomes 3); a new period stores the new index and restarts
        // the count at 1.
        if (period == savedPeriod) {
            int freq = PrefsUtils.getInt(context, freqCountKey, 0);
            PrefsUtils.putInt(context, freqCountKey, freq + 1);
        } else {
            PrefsUtils.putLong(context, freqTimeKey, period);
            PrefsUtils.putInt(context, freqCountKey, 1);
        }
    }

    /**
     * 按错误码对应的规则暂停该广告设置，并上报
     */
    public void reportBlocked(String usage, String placementId, ConfigResponse.AdRequest adConfig, String adId, int errorCode, String errorMsg) {
        // Without a loaded policy no request is ever blocked.
        if (policy == null || policy.getRules() == null) {
            return;
        }
        // Rule lists are keyed by the first character of the network name.
        List<RuleRange> rules = policy.getRules().get(adConfig.getNetwork()
                .substring(0, 1));
        if (rules == null) {
            return;
        }
        int blockedDuration = 0;
        // The first rule whose code list contains errorCode decides; later rules are not checked.
        for (RuleRange rule : rules) {
            List<Integer> errorCodes = rule.getErrorCodes();
            if (errorCodes.contains(errorCode)) {
                blockedDuration = rule.getBlockMinutes();
                break;
            }
        }
        // No matching rule or a zero duration leaves the request unblocked and sends no event.
        if (blockedDuration > 0) {
            long currentTime = System.currentTimeMillis();
            String key = placementId + adConfig.getNetwork() + adConfig.getUnitId();
            // Example: 5 minutes at time t gives t + 300000; any earlier end time for the key is
            // overwritten.
            nextAllowedTime.put(key, currentTime + blockedDuration * 60000L);
            Logger.debug(LOG_TAG, StringDecoder.decode(";//2~:/'0~") + key + " " + blockedDuration);
            // Reports event type 8 with one extra key-value pair carrying the block duration in
            // minutes.
            EventReporter.getInstance().sendEvent(adId, usage, placementId, adConfig.getNetwork(), adConfig.getUnitId(), 8, errorCode, errorMsg,
                    StringDecoder.decode(":"), blockedDuration);
        }
    }

    /**
     * 尝试回调ConfigCallback参数，在配置和规则请求都完成之后会进行回调
     */
    public final void tryDeliverCallback(Context context) {
        // Settings are linked whenever both objects exist, even before both requests of this round
        // finish, so this can run twice per round.
        if (config != null && policy != null) {
            attachUnitSettings();
        }
        // Delivery needs both flags; resetting them afterwards makes the next fetch round wait for
        // both responses again.
        if (configReady && policyReady) {
            ConfigCallback callback = this.callback;
            if (callback != null) {
                // The listener may receive null if neither the server nor preferences supplied
                // settings.
                callback.onConfigLoaded(config);
                this.callback = null;
            }
            policyReady = false;
            configReady = false;
        }
    }

    /**
     * 把规则中的设置关联到各广告单元
     */
    public final void attachUnitSettings() {
        // Each unit gets the setting found under its setting key, or null when the policy has
        // none; nothing changes when either map is null or empty.
        Map<String, List<AdUnit>> adUnits = config.getAdUnits();
        if (adUnits != null && !adUnits.isEmpty()) {
            Map<String, AdUnitSetting> settings = policy.getSettings();
            if (settings != null && !settings.isEmpty()) {
                for (List<AdUnit> units : adUnits.values()) {
                    if (units != null) {
                        for (AdUnit unit : units) {
                            unit.setSetting(settings.get(unit.getSettingKey()));
                        }
                    }
                }
            }
        }
    }

    /**
     * 同一分组有多个投放设置时，按权重随机选出一个
     */
    public final void assignWeights() {
        // Placements are bucketed by group key, or by their own key when it is null. For a bucket
        // with more than one member, one is drawn by weight and stored under the group key.
        // Example: A and B both in group G with weights 1 and 3; draw 0 picks A, draws 1 to 3 pick
        // B, and G then maps to the chosen group while A and B keep their entries.
        ConfigResponse response = config;
        if (response == null) {
            return;
        }
        Map<String, ConfigResponse.ConfigGroup> configGroups = response.getPlacementGroups();
        if (configGroups == null) {
            return;
        }
        Map<String, List<ConfigResponse.ConfigGroup>> groupsByKey = new HashMap<>(configGroups.size());
        for (Map.Entry<String, ConfigResponse.ConfigGroup> entry : configGroups.entrySet()) {
            String groupKey = entry.getValue().getGroupKey();
            if (groupKey == null) {
                groupKey = entry.getKey();
            }
            if (!groupsByKey.containsKey(groupKey)) {
                groupsByKey.put(groupKey, new ArrayList<>());
            }
            entry.getValue().setGroupKey(entry.getKey());
            groupsByKey.get(groupKey).add(entry.getValue());
        }
        for (Map.Entry<String, List<ConfigResponse.ConfigGroup>> entry : groupsByKey.entrySet()) {
            if (entry.getValue().size() > 1) {
                int weightSum = 0;
                int totalWeight = 0;
                for (ConfigResponse.ConfigGroup group : entry.getValue()) {
                    totalWeight += group.getWeight();
                }
                // The weights in a shared bucket must sum to more than zero, as nextInt rejects
                // non-positive bounds.
                int rand = new Random().nextInt(totalWeight);
                for (ConfigResponse.ConfigGroup group : entry.getValue()) {
                    weightSum += group.getWeight();
                    if (rand < weightSum) {
                        configGroups.put(entry.getKey(), group);
                        renameConfigKey(entry.getKey(), group.getGroupKey());
                        Logger.debug(LOG_TAG, StringDecoder.decode("=<*9+*~") + group.getGroupKey());
                        break;
                    }
                }
            }
        }
    }

    /**
     * 更改部分网络类型所使用的key
     *
     * @param existingKey 即将被更改的key
     * @param newKey      新的key，如果不存在配置则只删除旧设置即可
     */
    public final void renameConfigKey(String existingKey, String newKey) {
        // When newKey is present, existingKey is pointed at the same group; when it is absent,
        // existingKey is removed.
        Map<String, ConfigResponse.ConfigGroup> configGroups = this.config.getPlacementGroups();
        if (configGroups == null || configGroups.isEmpty()) {
            return;
        }
        if (!configGroups.containsKey(newKey)) {
            configGroups.remove(existingKey);
        } else {
            configGroups.put(existingKey, configGroups.get(newKey));
        }
    }

    /**
     * 读取保存的该应用的配置
     *
     * @param context        Context对象
     * @param appId          应用 id
     * @param packageName    应用包名
     */
    public final ConfigResponse readConfig(Context context, String appId,
                                           String packageName) {
        // Missing or empty stored text returns null, and a parse failure is logged and also
        // returns null.
        String value = PrefsUtils.getString(context, CONFIG_KEY_PREFIX
                + appId + "-" + packageName, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        JsonConverter gson = new JsonConverter();
        try {
            return gson.fromJson(value, ConfigResponse.class);
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringDecoder.decode(".=,+9~4+/0~9,,/,d~") + e.getMessage());
            return null;
        }
    }

    /**
     * 保存该应用的配置
     *
     * @param context        Context对象
     * @param appId          应用 id
     * @param packageName    应用包名
     * @param config         配置信息对象
     */
    public final void writeConfig(Context context, String appId,
                                  String packageName, ConfigResponse config) {
        // Replaces the saved copy for this appId and package with the serialized config.
        PrefsUtils.putString(context, CONFIG_KEY_PREFIX
                + appId + "-" + packageName, new JsonConverter().toJson(config));
    }

    /**
     * 请求规则设置，失败时使用本地保存的规则
     */
    public final void fetchPolicy(final Context context, String packageName) {
        RequestParams params = new RequestParams();
        params.put(StringDecoder.decode("=..U:"), StringDecoder.decode("=:"));
        params.put(StringDecoder.decode("=..H9,+5/0"), packageName);
        params.put(StringDecoder.decode(";/0857H9,+5/0"), StringDecoder.decode("n"));
        params.put(StringDecoder.decode("/+J%.9"), StringDecoder.decode("=0:,/5:"));
        params.put(StringDecoder.decode(".=,=1[/:9+"), String.valueOf(610210));
        String url = SdkInfo.getInstance().getLogUrl() + StringDecoder.decode("o;/0857o=:o79*[/0857+o;=;69");
        Singletons.getInstance().post(url, params,
                new ResponseCallback<ApiResponse<Map<Integer, List<ResponseWrapper<PolicyData>>>>>(context.getMainLooper()) {

                    @Override
                    public void onResponse(HttpRequest request, HttpResponse<ApiResponse<Map<Integer, List<ResponseWrapper<PolicyData>>>>> response) {
                        ApiResponse<Map<Integer, List<ResponseWrapper<PolicyData>>>> resp;
                        if (!response.isSuccessful()) {
                            Logger.warn(getLogTag(),
                                    StringDecoder.decode("2/=:[[d~;/:9a") + response.getCode());
                        } else if ((resp = response.getBody()) == null) {
                            Logger.warn(getLogTag(),
                                    StringDecoder.decode("2/=:[[d~</:%a0)22"));
                        } else if (resp.getCode() != 0) {
                            Logger.warn(getLogTag(),
                                    StringDecoder.decode("2/=:[[d~9,,[/:9a")
                                            + resp.getCode() + StringDecoder.decode("~9,,Q+7a") + resp.getMessage());
                        } else {
                            Map<Integer, List<ResponseWrapper<PolicyData>>> responseMap = resp
                                    .getData();
                            if (responseMap == null) {
                                Logger.warn(getLogTag(),
                                        StringDecoder.decode("2/=:[[d~:=*=a0)22"));
                            } else {
                                List<ResponseWrapper<PolicyData>> policyDataList = responseMap
                                        .get(610210);
                                if (policyDataList == null || policyDataList.isEmpty()) {
                                    Logger.warn(getLogTag(),
                                            StringDecoder.decode("2/=:[[d~91.*%"));
                                } else {
                                    // Unlike config, policy is not cleared first, so after an
                                    // unusable response a policy from an earlier round is kept and
                                    // saved again.
                                    policy = policyDataList.get(0).getData();
                                }
                            }
                        }
                        if (policy != null) {
                            writePolicy(context, policy);
                        } else {
                            policy = readPolicy(context);
                        }
                        policyReady = true;
                        tryDeliverCallback(context);
                    }

                    @Override
                    public void onFailure(HttpRequest request, Throwable error) {
                        Logger.warn(getLogTag(),
                                StringDecoder.decode("2/=:[[d~") + error.getMessage());
                        // On a transport failure the saved copy replaces the in-memory policy,
                        // even if it is null.
                        policy = readPolicy(context);
                        policyReady = true;
                        tryDeliverCallback(context);
                    }

                });
    }

    /**
     * 读取广告禁用规则信息
     *
     * @param context Context对象
     */
    public final PolicyData readPolicy(Context context) {
        // Missing or empty stored text returns null, and a parse failure is logged and also
        // returns null.
        String value = PrefsUtils.getString(context, POLICY_KEY, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        JsonConverter gson = new JsonConverter();
        try {
            return gson.fromJson(value, PolicyData.class);
        } catch (Exception e) {
            Logger.error(LOG_TAG, StringDecoder.decode(".=,+9~4+/0~9,,/,d~") + e.getMessage());
            return null;
        }
    }

    /**
     * 保存广告禁用规则信息
     *
     * @param context Context对象
     * @param policy  广告禁用规则信息对象
     */
    public final void writePolicy(Context context, PolicyData policy) {
        // Replaces the saved policy with the serialized object under the single policy key.
        String value = new JsonConverter().toJson(policy);
        PrefsUtils.putString(context, POLICY_KEY, value);
    }

    /**
     * ConfigCallback回调接口
     */
    public static interface ConfigCallback {

        /**
         * 当所有配置设置都已返回时会调用该此方法进行回调
         *
         * @param configs 配置设置对象
         */
        void onConfigLoaded(ConfigResponse configs);

    }

}
