/*
 * Resolves which channel id to report for an incoming channel id, and initializes that channel's
 * interaction implementation on the way.
 */
package unnamed;

public class BusinessChannelCallback extends AbstractFeature {
	@Override
	public String resolve(String channelId) {
		String responseChannelId;
		// A sub-channel file takes precedence: its id is used for initialization and returned, and
		// the incoming id is only logged.
		if(SubChannelUtil.hasSubChannelFile()) {
			responseChannelId=SubChannelUtil.readSubChannelId();
			ChannelConfigManager.getInstance().initInteractionImpl(responseChannelId);
			Logger2.log("BusinessChannelCallback","[BusinessChannelCallback]hasSubChannelIdFile channelId{?}; customId:{?}",channelId,responseChannelId);
		}else{
			// Without the file, the result is the string value under key 15111 of the
			// configuration set up for the incoming id.
			responseChannelId = ChannelConfigManager.getInstance().initInteractionImpl(channelId).getStringValue(15111);
			Logger2.log("BusinessChannelCallback","[BusinessChannelCallback]startup channelId{?}; customId:{?}",channelId,responseChannelId);
		}
		return responseChannelId;
	}
}
