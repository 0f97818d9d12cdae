/*
 * Handles the systeminfo command. One onCommand method branches on the sender type, then the
 * permission, then the first argument. It prints server, memory, CPU and Bukkit details, opens
 * chest menus, or hands backup, load and shutdown work to Backup, Log and Bukkit.shutdown. TPS,
 * CPU and lag figures are computed once at the top, before any branch, so every call pays for them
 * even when the chosen subcommand never shows them. The two menu inventories sit in static fields,
 * and the item lore written here is read back when a menu is clicked.
 */
package de.Ixvovo.SystemInfo.Command;

import com.sun.management.OperatingSystemMXBean;

import de.Ixvovo.SystemInfo.Manager;
import de.Ixvovo.SystemInfo.Methods.Backup;
import de.Ixvovo.SystemInfo.Methods.Lag;
import de.Ixvovo.SystemInfo.Methods.Log;
import de.Ixvovo.SystemInfo.Utils.Informations;
import de.Ixvovo.SystemInfo.Utils.ItemBuilder;
import de.Ixvovo.SystemInfo.Utils.Updater;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;

import sun.awt.OSInfo;

/**
 * Bukkit calls onCommand for each use of the command this executor is bound to. The instance keeps
 * only the MXBean, while both inventories are static and shared by every instance and every
 * caller.
 */
public class CMD_INFO implements CommandExecutor {
	/**
	 * The com.sun.management subtype is requested because it adds getProcessCpuLoad, which the
	 * plain java.lang.management interface lacks. It is fetched once per executor instance.
	 */
	OperatingSystemMXBean osBean = ManagementFactory.getPlatformMXBean(OperatingSystemMXBean.class);
	/**
	 * Created once when the class loads. onInvClick recognises this inventory by its title.
	 */
	public static Inventory PluginInv = Bukkit.createInventory(null, 6*9, "§1§1§3Plugins");
	/**
	 * Replaced by a fresh 9-slot inventory on each successful "plugin <name>" call, so the field
	 * only ever holds the most recent one.
	 */
	public static Inventory PluginSetting;
	/**
	 * Returns true for every subcommand it handles. It falls through to false for an unknown
	 * subcommand or a player without permission, and Bukkit then sends the command's usage text.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Lag.getTPS can report more than 20. Capping it keeps the lag figure from going negative:
		// 20.4 would give (1 - 20.4/20) * 100 = -2%.
		double tps = Lag.getTPS();
		if(tps > 20) {
			tps = 20.0;
		}
		// getProcessCpuLoad returns a fraction from 0.0 to 1.0, or a negative value when it is
		// unavailable. It is shown as a percentage, so a load of 0.237 is shown as "23.7%".
		BigDecimal cpumodify = new BigDecimal(osBean.getProcessCpuLoad() * 100).setScale(2, RoundingMode.HALF_EVEN);
		// Rounded to two decimals, but doubleValue drops the trailing zeros, so a scaled 20.00
		// prints as "20.0".
		BigDecimal tpsmodify = new BigDecimal(tps).setScale(2, RoundingMode.HALF_EVEN);
		// The share of the 20-tick target being missed, rounded to a whole percent. Math.round
		// returns a long stored as a double, so TPS 18 gives (1 - 0.9) * 100 ≈ 10, which prints as
		// "10.0%".
		double lag = Math.round((1.0D - tps / 20.0D) * 100.0D);
		// Players get coloured chat output and the full set of subcommands. Any other sender, such
		// as the console, takes the final else branch with a smaller set.
		if(sender instanceof Player) {
			Player player = (Player)sender;
			if(player.hasPermission("systeminfo.cmd")) {
				// With no arguments the player gets the overview. Without this early return,
				// args[0] below would be out of bounds.
				if(args.length == 0) {
					player.sendMessage("§8==============================================");
					try {
						// getLocalHost resolves this machine's own host name, so the address shown
						// depends on local name lookup. If the lookup fails, only this line is
						// replaced and the rest of the overview still prints.
						player.sendMessage("§7Information for the server: §e" + InetAddress.getLocalHost().getHostAddress() + "§8:§e" + Bukkit.getPort());
					} catch (UnknownHostException e) {
						player.sendMessage("§cCould not find host IP!");
					}
					player.sendMessage("§aMC Server:");
					player.sendMessage("    §7Start§8: §e" + Manager.startDate);
					player.sendMessage("§aSystem:");
					player.sendMessage("    §7OS§8: §e" + OSInfo.getOSType());
					player.sendMessage("§aRAM:");
					player.sendMessage("    §7Free RAM§8: §e" + Informations.getTotalFreeMemory() + " MB");
					player.sendMessage("    §7Used RAM§8: §e" + Informations.getUsedMemory() + " MB");
					player.sendMessage("§aCPU:");
					player.sendMessage("    §7CPU usage§8: §e" + cpumodify.doubleValue() + "%");
					player.sendMessage("§aBukkit Server:");
					player.sendMessage("    §7Online players§8: §e" + Bukkit.getOnlinePlayers().size() + "§8/§e" + Bukkit.getMaxPlayers()); 
					player.sendMessage("    §7TPS§8: §e" + tpsmodify.doubleValue());
					player.sendMessage("    §7LAGS§8: §e" + lag + "%");
					player.sendMessage("    §7MOTD§8:");
					player.sendMessage("        " + Bukkit.getMotd());
					player.sendMessage("§7All Commands: §e/systeminfo help§7.");
					player.sendMessage("§8==============================================");
					return true;
				}
				// Any arguments after "bukkit" are ignored.
				if(args[0].equalsIgnoreCase("bukkit")) {
					player.sendMessage("§8==============================================");
					player.sendMessage("§7Bukkit Informations\n");
					player.sendMessage("§7Version§8: §e" + Bukkit.getVersion());
					player.sendMessage("§7Port§8: §e" + Bukkit.getPort());
					player.sendMessage("§7Name§8: §e" + Bukkit.getName());
					player.sendMessage("§7Worldtype§8: §e" + Bukkit.getWorldType());
					player.sendMessage("§7Allow End§8: §e" + Bukkit.getAllowEnd());
					player.sendMessage("§7Allow Nether§8: §e" + Bukkit.getAllowNether());
					player.sendMessage("§7Allow Flight§8: §e" + Bukkit.getAllowFlight());
					player.sendMessage("§7ViewDistance§8: §e" + Bukkit.getViewDistance());
					player.sendMessage("§7Whitelist§8: §e" + Bukkit.hasWhitelist());
					player.sendMessage("§7Max Players§8: §e" + Bukkit.getMaxPlayers());
					player.sendMessage("§7Bukkit Version§8: §e" + Bukkit.getBukkitVersion());
					player.sendMessage("§8==============================================");
					return true;
				}
				if(args[0].equalsIgnoreCase("plugins")) {
					// The path is relative to the server process's working directory.
					File f = new File("./plugins");
					File[] fl = f.listFiles();
			        // Starting at -1 makes the first listed file take slot 0. The loop bound then
			        // stops after slot 53: the 54th file raises count to 53, and count < 53 fails
			        // on the next check.
			        int count = -1;
			        // Clearing first removes items left over from an earlier listing that had more
			        // files.
			        PluginInv.clear();
			        // listFiles returns null when "./plugins" is missing or unreadable, which
			        // makes fl.length throw here. Files past the 54th find no slot of the 6*9
			        // inventory and are left out.
			        for(int i=0;i<fl.length && count < 6*9 - 1;i++) {
			                // Only regular files take a slot, so directories in the folder are
			                // skipped. Non-jar files still get a slot and fall back to their file
			                // name.
			                if (fl[i].isFile()) {
			                	count++;
			                    // The plugin is looked up by the name that its jar's plugin.yml
			                    // declares, or else by the file name without ".jar".
			                    String pluginName = fl[i].getName().replace(".jar", "");
			                    // Try-with-resources closes the jar. Any failure, such as a
			                    // non-jar file or a jar without plugin.yml, is swallowed and keeps
			                    // the file-name fallback.
			                    try (JarFile jar = new JarFile(fl[i])) {
			                    pluginName = new PluginDescriptionFile(jar.getInputStream(jar.getJarEntry("plugin.yml"))).getName();
			                    } catch (Exception e) {
			                    }
			                    String name = "§cUnknown";
			                    try {
			                    // When no plugin of that name is loaded, getPlugin returns null, and
			                    // the NullPointerException turns that into "Unknown".
			                    name = Bukkit.getPluginManager().getPlugin(pluginName).getDescription().getName();
			                    } catch (NullPointerException e) {
			                    	name = "§cUnknown";
			                    }
			                    String version = "§c--";
			                    try {
			                    // The version lookup uses the same null-pointer pattern as the
			                    // name lookup, so a plugin that is not loaded shows a red
			                    // "Unknown".
			                    version = Bukkit.getPluginManager().getPlugin(pluginName).getDescription().getVersion();
			                    } catch (NullPointerException e) {
			                    	version = "§cUnknown";
			                    }
			                    // Stays null only when the plugin is not loaded, and then the item
			                    // gets two lore lines instead of three. A loaded plugin's list is
			                    // printed through its toString, for example "[A, B]".
			                    List<String> authors = null;
			                    try {
			                    authors = Bukkit.getPluginManager().getPlugin(pluginName).getDescription().getAuthors();
			                    } catch (NullPointerException e) {
			                   
			                    }
			                    
			                    ItemStack item = null;
			                    if(authors != null) {
			                          // The item is named after the file, not the plugin, so files
			                          // whose plugin isn't loaded are still listed.
			                          item = new ItemBuilder(Material.COMMAND, 1).setName(ChatColor.YELLOW + fl[i].getName()).setLore("§7Name§8: " + name, "§7Version§8: " + version,"§7Author(s)§8: " + authors).toItemStack(); 
			                    } else {
			                    	item = new ItemBuilder(Material.COMMAND, 1).setName(ChatColor.YELLOW + fl[i].getName()).setLore("§7Name§8: " + name, "§7Version§8: " + version).toItemStack();  
			                    }
			                    // PluginInv is static and shared by every player and every call.
			                    PluginInv.setItem(count, item);
			                    player.openInventory(PluginInv);
								
			                }
			        }
					// Also returns true when the folder holds no regular files, and in that case
					// no inventory is opened at all.
					return true;
				}
				if(args[0].equalsIgnoreCase("plugin")) {

					// Exactly two arguments are required, so a plugin name containing spaces
					// cannot be given.
					if(args.length == 2) {
						
						if(Bukkit.getPluginManager().getPlugin(args[1]) == null) {
							player.sendMessage("§8[§cSystemInfo§8] §cThe plugin §8'§e" + args[1] + "§7' §cwas not found!");
						} else {
							// A new inventory is created on each call, so items from an earlier
							// plugin's settings never carry over.
							PluginSetting = Bukkit.createInventory(null, 1*9, "§1§1§ePlugin Settings");
							if(Bukkit.getPluginManager().getPlugin(args[1]).isEnabled()) {
								// The lore holds the plugin name, which onInvClick reads back from there.
								ItemStack deactivate = new ItemBuilder(Material.EMERALD_BLOCK).setName("§cDeactivate").setLore(args[1]).toItemStack();
								ItemStack restart = new ItemBuilder(Material.DOUBLE_PLANT).setName("§3Restart").setLore(args[1]).toItemStack();
								// Enabled plugins get deactivate in slot 3 and restart in slot 5.
								// Disabled plugins get a single activate item in slot 4.
								PluginSetting.setItem(5, restart);
								PluginSetting.setItem(3, deactivate);
							} else {
								// A plugin that is loaded but disabled gets only this item, with
								// the plugin name in the lore like the other two.
								ItemStack activate = new ItemBuilder(Material.REDSTONE_BLOCK).setName("§aActivate").setLore(args[1]).toItemStack();
								PluginSetting.setItem(4, activate);
							    
							}
							  
							  
							  // Only reached when the plugin exists, so the "not found" path never
							  // opens a menu.
							  player.openInventory(PluginSetting);
						}
						
					} else {
						player.sendMessage("§8[§cSystemInfo§8] §cUsage§8: §7/systeminfo plugin <PluginName>");
					}
					
					return true;
				}
				
				if(args[0].equalsIgnoreCase("backup")) {
					// The form must be exactly "backup world <World> <Name>". Any other argument
					// count or second word only shows the usage line.
					if(args.length == 4) {
						  if(args[1].equalsIgnoreCase("world")) {
							  // The source world must be loaded on this server before
							  // Backup.BackupMap is asked to copy it under the new name.
							  if(Bukkit.getWorld(args[2]) != null) {
									if(!args[3].isEmpty()) {
										// This message is sent before the copy starts, so it
										// appears even if the copy later fails.
										player.sendMessage("§8[§cSystemInfo§8] §7Copying the map §8'§e" + args[2] + "§8' §7with the name §8'§a" + args[3] + "§8'§7...");
										Backup.BackupMap(args[2], args[3], player);
									} else {
										player.sendMessage("§8[§cSystemInfo§8] §cPlease enter an Mapname.");
										player.sendMessage("§8[§cSystemInfo§8] §7Usage§8: §a/si backup world <World> <Name>");
									}
							  } else {
									player.sendMessage("§8[§cSystemInfo§8] §cThe map was not found!");
							  }
						  } else {
							  player.sendMessage("§8[§cSystemInfo§8] §cUsage§8: §7/systeminfo backup world <World> <Name>");
						  }
					} else {
						  player.sendMessage("§8[§cSystemInfo§8] §cUsage§8: §7/systeminfo backup world <World> <Name>");
					}
					return true;
				}
				if(args[0].equalsIgnoreCase("load")) {
					// Unlike backup, there is no check here that a world of that name is loaded.
					if(args.length == 3) {
						  if(args[1].equalsIgnoreCase("world")) {
								player.sendMessage("§8[§cSystemInfo§8] §7Copying the world §8'§e" + args[2] + "§8'§7...");
								// loadMap checks that a backup of that name exists.
								Backup.loadMap(args[2], player);
						  } else {
							  player.sendMessage("§8[§cSystemInfo§8] §cUsage§8: §7/systeminfo load world <Name>");
						  }
					} else {
						  player.sendMessage("§8[§cSystemInfo§8] §cUsage§8: §7/systeminfo load world <Name>");
					}
					return true;
				}
				if(args[0].equalsIgnoreCase("worlds")) {
					player.sendMessage("§8==============================================");
					player.sendMessage("§aWorlds:"); 
					// Lists the worlds Bukkit currently has loaded, in the order getWorlds returns
					// them.
					for(int i=0; i < Bukkit.getWorlds().size(); i++) {
						player.sendMessage("    §8- §7" + Bukkit.getWorlds().get(i).getName()); 
					}
					player.sendMessage("§8==============================================");
					return true;
				}
				if(args[0].equalsIgnoreCase("shutdown")) {
					 // Every online player is kicked with the configured message before the
					 // shutdown. "&" becomes the colour prefix "§" and "%newline%" becomes a line
					 // break, so "&cBye%newline%soon" shows as red "Bye" with "soon" on the next
					 // line. Neither pattern holds regex metacharacters, so replaceAll acts
					 // literally.
					 for( Player all : Bukkit.getOnlinePlayers()) {
						 all.kickPlayer(Manager.Config_ShutDownmessage.replaceAll("&", "§").replaceAll("%newline%", "\n"));
					 }
					 // The shutdown is logged before Bukkit.shutdown runs.
					 Log.log("The Server went down now!");
					Bukkit.shutdown();
					return true;
				}
				if(args[0].equalsIgnoreCase("info")) {
					player.sendMessage("§8[§cSystemInfo§8] §7Developer: §bExampleDev 2017");
					player.sendMessage("§8[§cSystemInfo§8] §7Discord: §ehttps://chat.example/invite");
					return true;
				}
				if(args[0].equalsIgnoreCase("version")) {
					
					player.sendMessage("§8[§cSystemInfo§8] §7Version§8: §a" + Manager.PLVersion);
					// Updater.uptodate and newVersion2Update are read as they stand. This branch
					// only shows the current and newer versions side by side.
					if(!Updater.uptodate) {
						player.sendMessage("\n§8[§cSystemInfo§8] §aThere is a new version of the plugin available!");
						player.sendMessage("§8[§cSystemInfo§8] §7Your current version \"§c" + Manager.PLVersion + "\"§7, new version \"§a" + Updater.newVersion2Update + "§7\"");
						player.sendMessage("§8[§cSystemInfo§8] §cDownload it here: §7https://www.spigotmc.org/resources/systeminfo.47172/\n");
					 
					}
					return true;
				}
				if(args[0].equalsIgnoreCase("reload")) {
					player.sendMessage("§8[§cSystemInfo§8] §7Reload config...");
					// Reads the file from a fixed path relative to the working directory and
					// copies four keys into Manager's static fields. Code that reads those fields
					// later sees the new values. The file itself is not rewritten.
					Manager.config = YamlConfiguration.loadConfiguration(new File("./plugins/SystemInfo/config.yml"));
					// Bukkit's getBoolean returns false for a missing key, so a removed option
					// reads as turned off.
					Manager.Config_Updater = Manager.config.getBoolean("Updater");
					Manager.Config_TPSAutoKick = Manager.config.getBoolean("TPSAutoKick");
					Manager.Config_TPSWarner = Manager.config.getBoolean("TPSWarner");
					Manager.Config_ShutDownmessage = Manager.config.getString("ShutdownKickmessage");
					player.sendMessage("§8[§cSystemInfo§8] §aThe config was reloaded!");
					return true;
				}
				if(args[0].equalsIgnoreCase("help")) {
					player.sendMessage("§8==============================================");
					player.sendMessage("§aCommands:");
					player.sendMessage("    §7/systeminfo §eDisplays all system information");
					player.sendMessage("    §7/systeminfo bukkit §eShows the configuration of the BukkitServer");
					player.sendMessage("    §7/systeminfo plugins §eShows your plugins");
					player.sendMessage("    §7/systeminfo plugin §ePlugin settings");
					player.sendMessage("    §7/systeminfo reload §eReload the config");
					player.sendMessage("    §7/systeminfo shutdown §eShutdown the Server");
					player.sendMessage("    §7/systeminfo download §eDownload plugins with one click!");
					
					player.sendMessage("    §7/systeminfo backup §eBackup World");
					player.sendMessage("    §7/systeminfo load §eLoad a world from Backups");
					player.sendMessage("    §7/systeminfo worlds §eShows all worlds");
					player.sendMessage("    §7/systeminfo version §eShow the current version.");
					player.sendMessage("    §7/systeminfo info §eSmall info about the plugin");
					player.sendMessage("    §7/systeminfo help §eShow this page");
					player.sendMessage("§8==============================================");
					return true;
				}
				if(args[0].equalsIgnoreCase("download")) {
					// The download menu is new on every call and separate from the plugins listing.
					Inventory downloadInv = Bukkit.createInventory(null, 6*9, "§a§lPlugin §7➢ §cdownload");
					ItemStack PermissionsEx = null;
					if(Bukkit.getPluginManager().getPlugin("PermissionsEx") == null) {
						PermissionsEx = new ItemBuilder(Material.ANVIL).setName("§a§lPermissionsEx").setLore("§7Click to Install", "§71.23.4").toItemStack();
					} else {
						PermissionsEx = new ItemBuilder(Material.ANVIL).setName("§c§lPermissionsEx").setLore("§7Already installed!", "§71.23.4").toItemStack();
					} downloadInv.setItem(0, PermissionsEx);

					ItemStack Essentials = null;
					if(Bukkit.getPluginManager().getPlugin("Essentials") == null) {
						Essentials = new ItemBuilder(Material.ANVIL).setName("§a§lEssentials").setLore("§7Click to Install", "2.x").toItemStack();
					} else {
						Essentials = new ItemBuilder(Material.ANVIL).setName("§c§lEssentials").setLore("§7Already installed!", "2.x").toItemStack();
					} downloadInv.setItem(1, Essentials);

					ItemStack NoCheatPlus = null;
					if(Bukkit.getPluginManager().getPlugin("NoCheatPlus") == null) {
						NoCheatPlus = new ItemBuilder(Material.ANVIL).setName("§a§lNoCheatPlus").setLore("§7Click to Install", "3.15.1-RC-sMD5NET-b1084").toItemStack();
					} else {
						NoCheatPlus = new ItemBuilder(Material.ANVIL).setName("§c§lNoCheatPlus").setLore("§7Already installed!", "3.15.1-RC-sMD5NET-b1084").toItemStack();
					} downloadInv.setItem(2, NoCheatPlus);

					ItemStack Vault = null;
					if(Bukkit.getPluginManager().getPlugin("Vault") == null) {
						Vault = new ItemBuilder(Material.ANVIL).setName("§a§lVault").setLore("§7Click to Install", "1.6.1").toItemStack();
					} else {
						Vault = new ItemBuilder(Material.ANVIL).setName("§c§lVault").setLore("§7Already installed!", "1.6.1").toItemStack();
					} downloadInv.setItem(3, Vault);

					ItemStack BuycraftX = null;
					if(Bukkit.getPluginManager().getPlugin("BuycraftX") == null) {
						BuycraftX = new ItemBuilder(Material.ANVIL).setName("§a§lBuycraftX").setLore("§7Click to Install", "10.3.0").toItemStack();
					} else {
						BuycraftX = new ItemBuilder(Material.ANVIL).setName("§c§lBuycraftX").setLore("§7Already installed!", "10.3.0").toItemStack();
					} downloadInv.setItem(4, BuycraftX);

					ItemStack LogBlock = null;
					if(Bukkit.getPluginManager().getPlugin("LogBlock") == null) {
						LogBlock = new ItemBuilder(Material.ANVIL).setName("§a§lLogBlock").setLore("§7Click to Install", "1.12").toItemStack();
					} else {
						LogBlock = new ItemBuilder(Material.ANVIL).setName("§c§lLogBlock").setLore("§7Already installed!", "1.12").toItemStack();
					} downloadInv.setItem(5, LogBlock);
					player.openInventory(downloadInv);
					return true;
				}
			 } else {
				 // A player without the permission can still use "info". The length check keeps an
				 // empty argument list from indexing args[0].
				 if(args.length > 0 && args[0].equalsIgnoreCase("info")) {
						player.sendMessage("§8[§cSystemInfo§8] §7Developer: §bExampleDev 2017");
						player.sendMessage("§8[§cSystemInfo§8] §7Discord: §ehttps://chat.example/invite");
						return true;
					}
				 // After this message, execution falls through to return false.
				 player.sendMessage("§8[§cSystemInfo§8] §cYou do not have permission to execute this command!");
			 }
		} else {
			// The console overview is plain text without colour codes, and it leaves out the start
			// date and OS lines that players see.
			if(args.length == 0) {
				System.out.println("==============================================");
				try {
					System.out.println("Information for the server: " + InetAddress.getLocalHost().getHostAddress() + ":"+ Bukkit.getPort());
				} catch (UnknownHostException e) {
					System.out.println("Could not find host IP!");
				}
				System.out.println("RAM:");
				System.out.println("    Free RAM: " + Informations.getTotalFreeMemory() + " MB");
				System.out.println("    Used RAM: " + Informations.getUsedMemory() + " MB");
				System.out.println("CPU:");
				System.out.println("    CPU usage: " + cpumodify.doubleValue() + "%");
				System.out.println("Bukkit Server:");
				System.out.println("    Online players: " + Bukkit.getOnlinePlayers().size() + "/" + Bukkit.getMaxPlayers());
				System.out.println("    TPS: " + tpsmodify.doubleValue());
				System.out.println("    LAGS: " + lag + "%");
				System.out.println("    MOTD:");
				System.out.println("        " + Bukkit.getMotd());
				System.out.println("More Bukkit informations: /systeminfo bukkit.");
				System.out.println("==============================================");
				return true;
			}
			if(args[0].equalsIgnoreCase("bukkit")) {
				System.out.println("==============================================");
				System.out.println("Bukkit Informations");
				System.out.println("Version: " + Bukkit.getVersion());
				System.out.println("Port: " + Bukkit.getPort());
				System.out.println("Name: " + Bukkit.getName());
				System.out.println("Worldtype: " + Bukkit.getWorldType());
				System.out.println("Allow End: " + Bukkit.getAllowEnd());
				System.out.println("Allow Nether: " + Bukkit.getAllowNether());
				System.out.println("Allow Flight: " + Bukkit.getAllowFlight());
				System.out.println("ViewDistance: " + Bukkit.getViewDistance());
				System.out.println("Whitelist: " + Bukkit.hasWhitelist());
				System.out.println("Max Players: " + Bukkit.getMaxPlayers());
				System.out.println("Bukkit Version: " + Bukkit.getBukkitVersion());
				System.out.println("==============================================");
				return true;
			}
			// Same sequence as the player branch: kick everyone with the configured message, log,
			// then shut down.
			if(args[0].equalsIgnoreCase("shutdown")) {
				 for( Player all : Bukkit.getOnlinePlayers()) {
					 all.kickPlayer(Manager.Config_ShutDownmessage.replaceAll("&", "§").replaceAll("%newline%", "\n"));
				 }
				 Log.log("The Server went down now!");
				Bukkit.shutdown();
				return true;
			}
			// Every other console subcommand, including plugins, worlds, backup and reload, ends
			// here and then returns false.
			System.out.println("[SystemInfo] This command can not be executed in the console :c");
		}
		// Reached for a player's unmatched subcommand, for a denied player, and for an unhandled
		// console subcommand.
		return false;
	}

}
