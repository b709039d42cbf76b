/*
 * Main class of a Bukkit plugin that reports server TPS and player ping and can clear entities.
 * Enabling starts a repeating Lags task and loads the config. Commands are routed by onCommand:
 * the help and reload branches match the command name, while clearlag and lag match the typed
 * label. The lag branch reads the tick rate from Lags.getTPS(), and all configurable messages come
 * from config keys.
 */
package me.panda.lag;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
		
	
	public void onEnable(){
		// Runs Lags on the main thread every tick (period 1), starting after a 100-tick delay.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Lags(), 100L, 1L);
		getConfig().options().copyDefaults(true);
		// Reloads from disk with the bundled defaults, then saveConfig writes the result back to
		// the data folder.
		reloadConfig();
		saveConfig();
		PluginDescriptionFile pdfFile = this.getDescription();
        Logger logger = this.getLogger();
        logger.info(pdfFile.getName()+" has been enabled! (v."+pdfFile.getVersion()+")");
    }
	
	
	public void onDisable(){
		reloadConfig();
		saveConfig();
		PluginDescriptionFile pdfFile = this.getDescription();
        Logger logger = this.getLogger();
        logger.info(pdfFile.getName()+" has been disabled! (v."+pdfFile.getVersion()+")");

	}
	/**
	 * Reads the ping reflectively: getHandle yields the server's internal player object, and its
	 * "ping" field holds the value. Any listed reflection failure is logged and yields -1, which
	 * /ping then displays.
	 */
	private int pingPlayer(Player p) {
        try {
            Method getHandle = p.getClass().getMethod("getHandle");
            Object ePlayer = getHandle.invoke(p);
            // getDeclaredField searches only the handle's own class, not its superclasses.
            Field ping = ePlayer.getClass().getDeclaredField("ping");
            return ping.getInt(ePlayer);
        } catch (NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchFieldException | SecurityException e) {
            getLogger().info("Problems using CraftPlayer");
            e.printStackTrace();
        }
        return -1;
		}
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("pandalag")){
			if(!sender.hasPermission("pandalag.help")){
				// The prefix and the noperm message are colour-translated and joined by one space.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("noperm"))));
			return true;
			}else{
			sender.sendMessage(" ");
			sender.sendMessage(ChatColor.YELLOW + "/lagreload " + ChatColor.GRAY + "- reloads pandalag!");
			sender.sendMessage(ChatColor.YELLOW + "/lag " + ChatColor.GRAY + "- shows tps of server!");
			sender.sendMessage(ChatColor.YELLOW + "/clearlag " + ChatColor.GRAY + "- " + ChatColor.RED + "Coming Soon!");
			sender.sendMessage(ChatColor.YELLOW + "/ping " + ChatColor.GRAY + "- " + ChatColor.RED + "Coming Soon!");
			return true;
			}
		}	if(cmd.getName().equalsIgnoreCase("lagreload")){
			if(!sender.hasPermission("pandalag.reload")){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  getConfig().getString("prefix") + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("noperm"))));
			return true;
			}else{
			reloadConfig();
			saveConfig();
			sender.sendMessage(ChatColor.YELLOW + "[PandaLag] " + ChatColor.GREEN + "Config Reloaded");
			return true;
			}
		}
        // Only a player has a connection to measure, so console senders are rejected before the
        // permission check.
        if(cmd.getName().equalsIgnoreCase("ping")){
            if(!(sender instanceof Player)){
                sender.sendMessage("Only players");
                return true;
            }
            final Player p = (Player) sender;
            if(!p.hasPermission("pandalag.ping")){
            	sender.sendMessage("" + ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix")) + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("noperm")));
            return true;
            }
            int ping = pingPlayer(p);
            // The %ping% placeholder becomes the number with a leading space, e.g. 42 gives " 42".
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ping").replaceAll("%ping%", " " + ping)));

            return true;
        }
		// This branch has no return of its own, so it falls through to the checks below and ends
		// at return false. A sender without permission gets no message.
		if(label.equalsIgnoreCase("clearlag") && sender.hasPermission("panda.clearlag")) {
			if (args.length == 0) {
				for (World world : Bukkit.getWorlds()) {
					for(Entity entity : world.getEntities()) {
						// Dropped items, animals and monsters are removed in every loaded world;
						// players and all other entity types remain.
						if (entity instanceof Item || entity instanceof Animals || entity instanceof Monster) {
							entity.remove();
						}
					}
				}
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.lagremoved")));
			}
		}
		if (label.equalsIgnoreCase("lag")) {
			if( !(sender instanceof Player)) {
				sender.sendMessage("Players only!");
				return true;
			}
			// A sender without permission, or any argument at all, skips this block and gets
			// return false.
			if(sender.hasPermission("panda.lag") && (args.length == 0)) {
				double TPS = Lags.getTPS();
				// Keeps at most two decimals, so 19.456 prints as "19.46".
				DecimalFormat TpsFormat = new DecimalFormat("#.##");
				// The first matching threshold wins: 19.5 uses TPS.18, 15.0 uses TPS.14, and 14.0
				// or less uses TPS.10.
				if(TPS > 20.0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TPS.20")).replaceAll("%tps%", "" + TpsFormat.format(TPS)));
					return true;
				}
				else if(TPS > 18.0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TPS.18")).replaceAll("%tps%", "" + TpsFormat.format(TPS)));
					return true;
				}
				else if(TPS > 16.0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TPS.16")).replaceAll("%tps%", "" + TpsFormat.format(TPS)));
					return true;
				}
				else if(TPS > 14.0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TPS.14")).replaceAll("%tps%", "" + TpsFormat.format(TPS)));
					return true;
				}
				else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("TPS.10")).replaceAll("%tps%", "" + TpsFormat.format(TPS)));
					return true;
				}
			}
		}return false;
	}

}
