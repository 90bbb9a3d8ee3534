/*
 * Runs a werewolf-style hidden-role game on a Forge dedicated server, driven through a /jinromod
 * command tree. startJinroGame gives each online player a class in the shared static playerInfos
 * map, and callStartJinro equips and informs each of them. Handlers for deaths, logouts and
 * diamond pickups then update that map and call checkIsJinroGameFinished or callStopJinro.
 * callStopJinro clears isJinroStarted and playerInfos, so the event handlers and processUranai
 * check isJinroStarted or a non-null playerInfos before touching game state. The option flags set
 * by commands live in static fields and carry over from one game to the next.
 */
package com.lorsavel.jinromod;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod id here is the same string as MODID, which also names the network channel, the item
 * registry namespace and the command root.
 */
@Mod("jinromod")
public class JinroMod
{
    public static final String MODID = "jinromod";
    public static final String NAME = "JinroMod";
    public static final String VERSION = "0.7";

    /**
     * Message passing version used to check server and client have the same network interface
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Keep track of our network channel for sending packets around the netty layer
     */
    @SuppressWarnings("unused")
    public static final SimpleChannel network = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            PROTOCOL_VERSION::toString,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Stored at the end of onServerStarting and read by the gamemode command to reach the player
     * list; it stays null until the server has started.
     */
    private static MinecraftServer minecraftServer = null;
    private static boolean isServerSide = false;
    /**
     * True from startJinroGame until callStopJinro; it gates the game logic in every event handler
     * and in processUranai, and it blocks a second start.
     */
    private static boolean isJinroStarted = false;
    /**
     * These option flags are changed only by the operator toggle commands below; neither stop nor
     * reset touches them, so they keep their values for later games.
     */
    private static boolean isKeepBlockEnabled = false;
    private static boolean isForbitDropEnabled = false;
    private static boolean isDistributeWoodenSwordEnabled = false;
    private static boolean isDiamondChallengeEnabled = false;
    private static boolean isFriendlyFirePenaltyEnabled = false;

    // kariudo, kishi, uranaishi, kyojin, murabito
    private static String customClassString = "kariudo,kishi,uranaishi,kyojin,murabito";

    /**
     * Per-game state keyed by each player's name string from func_200200_C_; each value is a Map
     * with keys player, name, uid, className, isAlive, isOnline and commandUsedCount. It is null
     * between games: startJinroGame creates it and callStopJinro sets it back to null.
     */
    private static Map playerInfos = null;

    /**
     * Checked with indexOf in startJinroGame, so a chunk passes when it appears anywhere inside
     * this comma-joined string, not only as a whole name.
     */
    private static final String VALID_CLASS_NAMES = "jinro,kariudo,kishi,uranaishi,reibaishi,kyojin,murabito";

    public JinroMod() {
        MinecraftForge.EVENT_BUS.register(this);

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Calling a static method here loads JinroModItems, which creates the item instances and
        // their deferred entries during mod construction.
        JinroModItems.register(modEventBus);
    }

    /**
     * Marked for the dedicated-server distribution, like every handler here, so none of this game
     * logic is present when the class loads on a client distribution.
     */
    @SubscribeEvent
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void onServerStarting(FMLServerStartingEvent e) {
        isServerSide = e.getServer().func_71262_S();

        System.out.println("Dedicated server loaded JinroMod.");

        // Commands are registered before minecraftServer is stored, but the gamemode command reads
        // minecraftServer only when it runs, after this method has finished.
        registerJinroCommands(e);

        minecraftServer = e.getServer();
    }

    @SubscribeEvent
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void onEntityItemTossEvent(ItemTossEvent e){
        // With forbitDrop on during a game, the toss is cancelled and the stack from the tossed
        // entity is passed to the inventory call on field_71071_by with slot -1, then the player
        // gets a green notice.
        if (isJinroStarted && isForbitDropEnabled) {
            e.setCanceled(true);
            e.getPlayer().field_71071_by.func_191971_c(-1, e.getEntityItem().func_92059_d());
            e.getPlayer().func_145747_a(new TranslationTextComponent("msg.jinromod.cancelItemToss").func_240699_a_(TextFormatting.GREEN), Util.field_240973_b_);
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void onBlockBreakEvent(BlockEvent.BreakEvent e){
        // keepBlock cancels breaks only while a game runs, and only when the event reports itself
        // as cancelable.
        if (isJinroStarted && isKeepBlockEnabled && e.isCancelable()) {
            e.setCanceled(true);
        }
    }

    /**
     * Handles the death of a tracked player: marks them dead, checks whether a side is wiped out,
     * switches them to spectator, and applies the friendly-fire penalty to the killer.
     */
    @SubscribeEvent
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void onLivingDropsEvent(LivingDropsEvent e) {
        if (isJinroStarted) {
            // Entities are matched by name string, the same key startJinroGame used; mobs and
            // players who joined after the start are not in the map and are ignored.
            String entityName = e.getEntityLiving().func_200200_C_().getString();
            if (playerInfos != null && playerInfos.containsKey(entityName)) {
                System.out.println(entityName + " has dead.");
                // Cancelling the drops event keeps the dead player's items from being dropped into
                // the world.
                if (e.isCancelable()) {
                    e.setCanceled(true);
                }

                // The entry is fetched before checkIsJinroGameFinished because ending the game
                // there sets playerInfos to null; this local reference keeps the spectator switch
                // below working afterwards.
                Map deadPlayerInfo = (Map)playerInfos.get(entityName);
                deadPlayerInfo.put("isAlive", false);

                // Runs after isAlive is cleared so this death is counted; it may end the game and
                // run callStopJinro inside this handler.
                checkIsJinroGameFinished(playerInfos);

                ((ServerPlayerEntity)deadPlayerInfo.get("player")).func_71033_a(GameType.SPECTATOR);

                // Friendly Fire Penalty
                if (isFriendlyFirePenaltyEnabled && e.getSource().func_76346_g() != null) {
                    // The killer comes from the damage source's func_76346_g; the null check above
                    // skips deaths that have no such entity.
                    String sourceEntityName = e.getSource().func_76346_g().func_200200_C_().getString();
                    // Rechecked because checkIsJinroGameFinished above may already have ended the
                    // game, which clears isJinroStarted and nulls playerInfos; these checks keep
                    // the penalty from running on a finished game.
                    if (isJinroStarted) {
                        if (playerInfos != null && playerInfos.containsKey(sourceEntityName)) {
                            // Example: a kishi killing a murabito triggers the penalty, while a
                            // jinro killing a murabito, a kyojin killing anyone, or anyone killing
                            // a kyojin does not.
                            String deadPlayerClassName = (String)deadPlayerInfo.get("className");
                            Map sourcePlayerInfo = (Map)playerInfos.get(sourceEntityName);
                            String sourcePlayerClassName = (String)sourcePlayerInfo.get("className");

                            // If a non-jinro player killed another non-jinro player,
                            // the killer is killed as a penalty
                            if (!(isJinroGroup(deadPlayerClassName)) && !(isJinroGroup(sourcePlayerClassName))) {
                                ((ServerPlayerEntity)sourcePlayerInfo.get("player")).func_174812_G();
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void onEntityItemPickUp(PlayerEvent.ItemPickupEvent e) {
        if (isJinroStarted) {
            if (isDiamondChallengeEnabled) {
                // Compares the full registry id, so only minecraft:diamond counts; the pickup must
                // come from a tracked player outside the jinro group.
                String itemName = e.getStack().func_77973_b().getRegistryName().toString();
                if (itemName.equals("minecraft:diamond")) {
                    String playerName = e.getPlayer().func_200200_C_().getString();
                    if (playerInfos != null && playerInfos.containsKey(playerName)) {
                        Map playerInfo = (Map)playerInfos.get(playerName);
                        String playerClassName = (String)playerInfo.get("className");
                        // A non-jinro player picked up a diamond, so murabito win
                        if (!isJinroGroup(playerClassName)) {
                            // Ends the game at once with a murabito win, even if jinro players are
                            // still alive.
                            callStopJinro("murabito");
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void onPlayerLoggedOutEvent(PlayerEvent.PlayerLoggedOutEvent e){
        if (isJinroStarted) {
            // Logging out counts as a death for the win check: the player is marked both dead and
            // offline, and callStopJinro skips offline players when it clears inventories and
            // sends results.
            String playerName = e.getPlayer().func_200200_C_().getString();
            if (playerInfos != null && playerInfos.containsKey(playerName)) {
                System.out.println(playerName + " has left the jinro game.");
                Map logoutPlayer = (Map)playerInfos.get(playerName);
                logoutPlayer.put("isAlive", false);
                logoutPlayer.put("isOnline", false);

                checkIsJinroGameFinished(playerInfos);
            } else {
                System.out.println(playerName + " has not joined the jinro game.");
            }
        }
    }

    /**
     * Builds the /jinromod tree: start, stop, set, reset, gamemode and the five boolean toggles
     * require isOperator, while uranai, reibai and status are open to any source.
     */
    private void registerJinroCommands(FMLServerStartingEvent e) {
        MinecraftServer server = e.getServer();
        // The source check func_197034_c with level 2 is the gate for the operator subcommands.
        Predicate<CommandSource> isOperator = source -> source.func_197034_c(2);

        server.func_195571_aL().func_197054_a().register(
            Commands.func_197057_a(MODID)
                .then(Commands.func_197057_a("start").requires(isOperator).executes((ctx) -> {
                    // start jinro
                    startJinroGame(server, ctx.getSource());
                    // Every executor returns 1 whether or not anything changed, so each command
                    // reports success.
                    return 1;
                })).then(Commands.func_197057_a("stop").requires(isOperator).executes((ctx) -> {
                // stop jinro
                callStopJinro(null);
                return 1;
            })).then(Commands.func_197057_a("uranai").then(Commands.func_197056_a("id", EntityArgument.func_197096_c()).executes(ctx -> {
                ServerPlayerEntity targetPlayer = EntityArgument.func_197089_d(ctx, "id");
                String targetId = targetPlayer.func_200200_C_().getString();
                // The sender's name string becomes the lookup key in processUranai, and true
                // selects the uranaishi path.
                processUranai(targetId, ctx.getSource().func_197035_h().func_200200_C_().getString(), true);
                return 1;
            }))).then(Commands.func_197057_a("reibai").then(Commands.func_197056_a("id", EntityArgument.func_197096_c()).executes(ctx -> {
                ServerPlayerEntity targetPlayer = EntityArgument.func_197089_d(ctx, "id");
                String targetId = targetPlayer.func_200200_C_().getString();
                // false selects the reibaishi path, which reports only on dead targets.
                processUranai(targetId, ctx.getSource().func_197035_h().func_200200_C_().getString(), false);
                return 1;
            }))).then(Commands.func_197057_a("gamemode").requires(isOperator).then(Commands.func_197056_a("gamemode", StringArgumentType.word()).executes( ctx -> {
                String receivedGamemodeString = StringArgumentType.getString(ctx, "gamemode");
                GameType gameType = null;
                // The word is lowercased with Locale.ROOT, so SURVIVAL or Survival both match; any
                // other word leaves gameType null and no player changes mode.
                switch (receivedGamemodeString.toLowerCase(Locale.ROOT)) {
                    case "survival":
                        gameType = GameType.SURVIVAL;
                        break;
                    case "spectator":
                        gameType = GameType.SPECTATOR;
                        break;
                    case "creative":
                        gameType = GameType.CREATIVE;
                        break;
                    case "adventure":
                        gameType = GameType.ADVENTURE;
                        break;
                    default:
                        gameType = null;
                        break;
                }

                if (gameType != null) {
                    // Applies to every online player, whether or not they are tracked in a game.
                    List<ServerPlayerEntity> players = minecraftServer.func_184103_al().func_181057_v();
                    for (int index = 0; index < players.size(); index++) {
                        ServerPlayerEntity player = players.get(index);

                        player.func_71033_a(gameType);
                    }
                }

                return 1;
            }))).then(Commands.func_197057_a("set").requires(isOperator).then(Commands.func_197056_a("class", StringArgumentType.greedyString()).executes( ctx -> {
                String receivedClassString = StringArgumentType.getString(ctx, "class"); // jinro, kariudo, kishi, uranaishi, reibaishi, kyojin, murabito

                // Class name filter
                String validClassString = "";
                // Split on commas without trimming, so a chunk with a space such as " kishi" fails
                // the exact-match switch and is dropped. Example: "jinro,kishi,foo,kishi" becomes
                // "jinro,kishi,kishi", keeping duplicates.
                String[] classChunks = receivedClassString.split(",");
                for (int cc = 0; cc < classChunks.length; cc++) {
                    String classChunk = classChunks[cc];
                    switch (classChunk) {
                        case "jinro":
                        case "kariudo":
                        case "kishi":
                        case "uranaishi":
                        case "reibaishi":
                        case "kyojin":
                        case "murabito":
                            validClassString += (validClassString.isEmpty() ? "" : ",") + classChunk;
                            break;
                        default: // Invalid class name
                            // Do Nothing.
                            break;
                    }
                }

                // Overwritten even when every chunk was invalid, which leaves an empty list;
                // startJinroGame then fills every non-fixed place with murabito.
                customClassString = validClassString;

                // The reply shows "jinro+" in front because startJinroGame always adds one jinro
                // on top of this list.
                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.setClassText").func_240702_b_(" :jinro+" + customClassString), false);
                return 1;
            }))).then(Commands.func_197057_a("reset").requires(isOperator).executes( ctx -> {
                // Restores only the class list; the toggle flags keep their current values.
                customClassString = "kariudo,kishi,uranaishi,kyojin,murabito";
                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.resetClassText"), false);
                return 1;
            })).then(Commands.func_197057_a("forbitDrop").requires(isOperator).then(Commands.func_197056_a("boolean", StringArgumentType.word()).executes(ctx -> {
                String receivedString = StringArgumentType.getString(ctx, "boolean");

                // Only the exact lowercase word true enables the option; any other word, including
                // TRUE or yes, disables it. The other toggles below follow the same rule.
                if (receivedString.equals("true")) {
                    isForbitDropEnabled = true;
                } else {
                    isForbitDropEnabled = false;
                }

                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.setForbitDrop").func_240702_b_(" :" + isForbitDropEnabled), false);
                return 1;
            }))).then(Commands.func_197057_a("keepBlock").requires(isOperator).then(Commands.func_197056_a("boolean", StringArgumentType.word()).executes(ctx -> {
                String receivedString = StringArgumentType.getString(ctx, "boolean");

                if (receivedString.equals("true")) {
                    isKeepBlockEnabled = true;
                } else {
                    isKeepBlockEnabled = false;
                }

                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.setKeepBlock").func_240702_b_(" :" + isKeepBlockEnabled), false);
                return 1;
            }))).then(Commands.func_197057_a("diamondChallenge").requires(isOperator).then(Commands.func_197056_a("boolean", StringArgumentType.word()).executes(ctx -> {
                String receivedString = StringArgumentType.getString(ctx, "boolean");

                if (receivedString.equals("true")) {
                    isDiamondChallengeEnabled = true;
                } else {
                    isDiamondChallengeEnabled = false;
                }

                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.setDiamondChallenge").func_240702_b_(" :" + isDiamondChallengeEnabled), false);
                return 1;
            }))).then(Commands.func_197057_a("distributeWoodenSword").requires(isOperator).then(Commands.func_197056_a("boolean", StringArgumentType.word()).executes(ctx -> {
                String receivedString = StringArgumentType.getString(ctx, "boolean");

                if (receivedString.equals("true")) {
                    isDistributeWoodenSwordEnabled = true;
                } else {
                    isDistributeWoodenSwordEnabled = false;
                }

                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.setDistributeWoodenSword").func_240702_b_(" :" + isDistributeWoodenSwordEnabled), false);
                return 1;
            }))).then(Commands.func_197057_a("friendlyFirePenalty").requires(isOperator).then(Commands.func_197056_a("boolean", StringArgumentType.word()).executes(ctx -> {
                String receivedString = StringArgumentType.getString(ctx, "boolean");

                if (receivedString.equals("true")) {
                    isFriendlyFirePenaltyEnabled = true;
                } else {
                    isFriendlyFirePenaltyEnabled = false;
                }

                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.setFriendlyFirePenalty").func_240702_b_(" :" + isFriendlyFirePenaltyEnabled), false);
                return 1;
            }))).then(Commands.func_197057_a("status").executes( ctx -> {
                // Reports the running state, every flag and the class list back to the caller
                // without changing anything.
                ctx.getSource().func_197030_a(new TranslationTextComponent("msg.jinromod.status")
                        .func_240702_b_(" isJinroStarted: " + isJinroStarted)
                        .func_240702_b_(" isForbitDropEnabled: " + isForbitDropEnabled)
                        .func_240702_b_(" isKeepBlockEnabled: " + isKeepBlockEnabled)
                        .func_240702_b_(" isDiamondChallengeEnabled: " + isDiamondChallengeEnabled)
                        .func_240702_b_(" isDistributeWoodenSwordEnabled: " + isDistributeWoodenSwordEnabled)
                        .func_240702_b_(" isFriendlyFirePenaltyEnabled: " + isFriendlyFirePenaltyEnabled)
                        .func_240702_b_(" Class List: jinro+" + customClassString)
                        .func_240699_a_(TextFormatting.GREEN), false);
                return 1;
            })));
    }

    /**
     * Builds this game's class list, shuffles it, pairs it index by index with the online players
     * in playerInfos, then hands the map to callStartJinro.
     */
    private void startJinroGame(MinecraftServer server, CommandSource sender) {
        System.out.println("Started jinro game.");

        // A start while a game is running only replies jinroHasAlreadyStarted; the console line
        // above is printed in both cases.
        if (!isJinroStarted) {
            isJinroStarted = true;
            sender.func_197030_a(new TranslationTextComponent("msg.jinromod.jinroStarting").func_240699_a_(TextFormatting.GREEN), false);

            // A fresh map is made for each game, so no entry from the previous game is reused.
            playerInfos = new HashMap();

            PlayerList playerList = server.func_184103_al();
            List<ServerPlayerEntity> players = playerList.func_181057_v();

            List<String> playerClassList = new ArrayList<String>();
            List<String> availableClasses = new ArrayList<String>();

            // Exactly one jinro is fixed; more appear only if jinro is also in customClassString.
            playerClassList.add("jinro");

            String[] classChunks = customClassString.split(",");
            for (int cc = 0; cc < classChunks.length; cc++) {
                String classChunk = classChunks[cc];
                if (VALID_CLASS_NAMES.indexOf(classChunk) != -1) {
                    availableClasses.add(classChunk);
                }
            }

            // Example: 4 players with the default list give 3 draws without replacement from 5
            // classes, while 8 players give all 5 classes plus 2 murabito. With 0 or 1 player this
            // loop does not run.
            int fixedClassCount = playerClassList.size();
            for (int count = 0; count < (players.size() - fixedClassCount); count++) {
                // No classes left, fill with murabito
                if (availableClasses.size() == 0) {
                    playerClassList.add("murabito");
                } else {
                    // Randomly pick from available classes
                    int classIndex = new Random().nextInt(availableClasses.size());
                    // A new Random is made for each draw. Each picked class is removed, so a class
                    // repeats only through duplicates in customClassString or through murabito
                    // filling.
                    String className = availableClasses.get(classIndex);
                    // An empty chunk is never removed, so every later draw that lands on it adds
                    // murabito.
                    if (!className.isEmpty()) {
                        playerClassList.add(className);
                        availableClasses.remove(classIndex);
                    } else {
                        playerClassList.add("murabito");
                    }
                }
            }

            // Shuffling moves the fixed jinro to a random place, so it does not always go to the
            // first player in the server's list.
            Collections.shuffle(playerClassList);

            // Assign Class for each player
            for (int count = 0; count < players.size(); count++) {
                // With at least one player, playerClassList holds 1 + (players.size() - 1)
                // entries, exactly one per player, so get(count) stays in range.
                ServerPlayerEntity player = players.get(count);
                Map playerInfo = new HashMap();
                playerInfo.put("player", player);

                String playerName = player.func_200200_C_().getString();
                playerInfo.put("name", playerName);
                playerInfo.put("uid", player.func_189512_bd());

                String className = playerClassList.get(count);

                playerInfo.put("className", className);
                playerInfo.put("isAlive", true);
                playerInfo.put("isOnline", true);

                // Counts uranai or reibai uses; processUranai refuses further uses once this
                // reaches 2.
                playerInfo.put("commandUsedCount", 0);

                // Two players with the same name string would share one key, and the later entry
                // would replace the earlier one.
                playerInfos.put(playerName, playerInfo);
            }

            callStartJinro(playerInfos);
        } else {
            System.out.println("Jinro has already Started.");
            sender.func_197030_a(new TranslationTextComponent("msg.jinromod.jinroHasAlreadyStarted").func_240699_a_(TextFormatting.GREEN), false);
        }
    }

    /**
     * Prepares each tracked player: calls func_174888_l on the inventory, sets survival, gives the
     * common items, then the class items and a private class message. jinro and kyojin also
     * receive the list of jinro names.
     */
    private void callStartJinro(Map playerInfos) {
        // Computed once before the loop so every jinro and kyojin sees the same list; only
        // className jinro is collected, so kyojin names are not in it.
        ArrayList<String> jinroPlayerList = findJinroList(playerInfos);

        Iterator<String> keys = playerInfos.keySet().iterator();

        while (keys.hasNext()) {
            String playerName = keys.next();
            Map playerInfo = (Map)playerInfos.get(playerName);

            ServerPlayerEntity player = (ServerPlayerEntity)playerInfo.get("player");
            String className = (String)playerInfo.get("className");

            // Setup player
            player.field_71071_by.func_174888_l();

            // Set to SURVIVAL
            player.func_71033_a(GameType.SURVIVAL);

            ITextComponent displayMessageText = null;
            ITextComponent sendMessageText = null;

            // Give Starter Food
            player.func_191521_c(new ItemStack(Items.field_151025_P.getItem(), 64));
            // When enabled, one Items.field_151041_m is given to every player, whatever their
            // class.
            if (isDistributeWoodenSwordEnabled) {
                player.func_191521_c(new ItemStack(Items.field_151041_m.getItem(), 1));
            }

            // The class chooses the items and the message; a class not listed here leaves
            // displayMessageText null, so that player gets no class text, no func_70691_i call and
            // no sound.
            switch (className) {
                case "jinro":
                    player.func_191521_c(new ItemStack(JinroModItems.JINRO_AXE.get(), 1));
                    player.func_191521_c(new ItemStack(JinroModItems.JINRO_BOW.get(), 1));
                    player.func_191521_c(new ItemStack(Items.field_151032_g.getItem(), 64));

                    displayMessageText = new TranslationTextComponent("msg.jinromod.class").func_230529_a_(new TranslationTextComponent("msg.jinromod.spacer")).func_230529_a_(new TranslationTextComponent("msg.jinromod.jinro")).func_240699_a_(TextFormatting.RED).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    sendMessageText = new TranslationTextComponent("msg.jinromod.jinroList").func_240702_b_(jinroPlayerList.toString()).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                case "kariudo":
                    player.func_191521_c(new ItemStack(JinroModItems.KARIUDO_BOW.get(), 1));
                    player.func_191521_c(new ItemStack(Items.field_151032_g.getItem(), 64));

                    displayMessageText = new TranslationTextComponent("msg.jinromod.class").func_230529_a_(new TranslationTextComponent("msg.jinromod.spacer")).func_230529_a_(new TranslationTextComponent("msg.jinromod.kariudo")).func_240699_a_(TextFormatting.WHITE).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                case "kishi":
                    player.func_191521_c(new ItemStack(JinroModItems.KISHI_SWORD.get(), 1));

                    displayMessageText = new TranslationTextComponent("msg.jinromod.class").func_230529_a_(new TranslationTextComponent("msg.jinromod.spacer")).func_230529_a_(new TranslationTextComponent("msg.jinromod.kishi")).func_240699_a_(TextFormatting.WHITE).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                case "uranaishi":
                    displayMessageText = new TranslationTextComponent("msg.jinromod.class").func_230529_a_(new TranslationTextComponent("msg.jinromod.spacer")).func_230529_a_(new TranslationTextComponent("msg.jinromod.uranaishi")).func_240699_a_(TextFormatting.WHITE).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                case "reibaishi":
                    displayMessageText = new TranslationTextComponent("msg.jinromod.class").func_230529_a_(new TranslationTextComponent("msg.jinromod.spacer")).func_230529_a_(new TranslationTextComponent("msg.jinromod.reibaishi")).func_240699_a_(TextFormatting.WHITE).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                case "kyojin":
                    displayMessageText = new TranslationTextComponent("msg.jinromod.class").func_230529_a_(new TranslationTextComponent("msg.jinromod.spacer")).func_230529_a_(new TranslationTextComponent("msg.jinromod.kyojin")).func_240699_a_(TextFormatting.RED).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    // kyojin sees the jinro list but is not on it, so the jinro players are never
                    // told who the kyojin is.
                    sendMessageText = new TranslationTextComponent("msg.jinromod.jinroList").func_240702_b_(jinroPlayerList.toString()).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                case "murabito":
                    displayMessageText = new TranslationTextComponent("msg.jinromod.class").func_230529_a_(new TranslationTextComponent("msg.jinromod.spacer")).func_230529_a_(new TranslationTextComponent("msg.jinromod.murabito")).func_240699_a_(TextFormatting.WHITE).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                default:
                    break;
            }

            // The class text is sent once through func_146105_b and again by func_145747_a after
            // the gameStartTitle line.
            if (displayMessageText != null) {
                player.func_146105_b(displayMessageText, true);
                player.func_145747_a(new TranslationTextComponent("msg.jinromod.gameStartTitle"), Util.field_240973_b_);
                player.func_145747_a(displayMessageText, Util.field_240973_b_);

                player.func_70691_i(20);

                player.func_130014_f_().func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_189111_gN, SoundCategory.PLAYERS, 1.0f, 1.0f);
            }

            // Only the jinro and kyojin cases set sendMessageText, so only those players learn the
            // jinro names.
            if (sendMessageText != null) {
                player.func_145747_a(sendMessageText, Util.field_240973_b_);
            }
        }
    }

    /**
     * Collects the map keys whose className is exactly jinro, in the HashMap's iteration order.
     */
    private ArrayList<String> findJinroList(Map playerInfos) {
        ArrayList<String> jinroPlayerNames = new ArrayList<String>();

        Iterator<String> keys = playerInfos.keySet().iterator();

        while (keys.hasNext()) {
            String playerName = keys.next();
            if (((Map)playerInfos.get(playerName)).get("className").equals("jinro")) {
                jinroPlayerNames.add(playerName);
            }
        }

        return jinroPlayerNames;
    }

    /**
     * kyojin counts with jinro for the friendly-fire rule and the diamond challenge, but uranai
     * and reibai treat only jinro as jinro.
     */
    private boolean isJinroGroup(String givenClassName) {
        return (givenClassName.equals("jinro") || givenClassName.equals("kyojin"));
    }

    /**
     * Serves both seer commands: isUranai true needs an uranaishi sender and answers for a living
     * target, while false needs a reibaishi sender and answers for a dead target. Each sender gets
     * at most two counted uses per game.
     */
    public static void processUranai(String targetPlayerId, String senderName, boolean isUranai) {
        if (isJinroStarted) {
            // A sender outside a running game or not in the map gets no reply at all.
            if (playerInfos != null && playerInfos.containsKey(senderName)) {
                Map senderInfo = (Map)playerInfos.get(senderName);
                ServerPlayerEntity sender = (ServerPlayerEntity)senderInfo.get("player");
                String senderClassName = (String)senderInfo.get("className");
                int senderCommandUsedCount = (int)senderInfo.get("commandUsedCount");
                // Example: the first two counted uses raise the count from 0 to 1 and then to 2,
                // and a third call stops here.
                if (senderCommandUsedCount >= 2) {
                    sender.func_145747_a(new TranslationTextComponent("msg.jinromod.exceededCommandCount").func_240699_a_(TextFormatting.GREEN), Util.field_240973_b_);
                    return;
                }

                // Check the target exists
                if (!playerInfos.containsKey(targetPlayerId)) {
                    sender.func_145747_a(new TranslationTextComponent("msg.jinromod.targetNotExists").func_240699_a_(TextFormatting.GREEN), Util.field_240973_b_);
                    return;
                }

                Map targetInfo = (Map)playerInfos.get(targetPlayerId);
                // Only the jinro class reads as jinro, so a kyojin target is reported as not
                // jinro.
                boolean isJinro = ((String)targetInfo.get("className")).equals("jinro");

                ITextComponent resultText = null;

                if (isUranai) {
                    if (senderClassName.equals("uranaishi")) {
                        // A dead target gives targetIsDead instead of an answer, and that still
                        // uses one of the two uses.
                        if ((boolean)targetInfo.get("isAlive")) {
                            resultText = new TranslationTextComponent(isJinro ? "msg.jinromod.targetIsJinro" : "msg.jinromod.targetIsNotJinro").func_240702_b_(":").func_240702_b_(targetPlayerId).func_240699_a_(isJinro ? TextFormatting.RED : TextFormatting.WHITE);
                        } else {
                            resultText = new TranslationTextComponent("msg.jinromod.targetIsDead").func_240702_b_(":").func_240702_b_(targetPlayerId).func_240699_a_(TextFormatting.GREEN);
                        }
                        // The count rises only when the sender has the matching class; a caller
                        // with the wrong class is told so without spending a use.
                        senderInfo.put("commandUsedCount", senderCommandUsedCount + 1);
                    } else {
                        resultText = new TranslationTextComponent("msg.jinromod.notUranaishi").func_240699_a_(TextFormatting.GREEN);
                    }
                } else {
                    if (senderClassName.equals("reibaishi")) {
                        if (!(boolean)targetInfo.get("isAlive")) {
                            resultText = new TranslationTextComponent(isJinro ? "msg.jinromod.targetWasJinro" : "msg.jinromod.targetWasNotJinro").func_240702_b_(":").func_240702_b_(targetPlayerId).func_240699_a_(isJinro ? TextFormatting.RED : TextFormatting.WHITE);
                        } else {
                            resultText = new TranslationTextComponent("msg.jinromod.targetIsAlive").func_240702_b_(":").func_240702_b_(targetPlayerId).func_240699_a_(TextFormatting.GREEN);
                        }
                        senderInfo.put("commandUsedCount", senderCommandUsedCount + 1);
                    } else {
                        resultText = new TranslationTextComponent("msg.jinromod.notReibaishi").func_240699_a_(TextFormatting.GREEN);
                    }
                }

                if (resultText != null) {
                    sender.func_145747_a(resultText, Util.field_240973_b_);
                }
            }
        }
    }

    /**
     * Counts living online players into two sides: kyojin joins jinro, and every other class,
     * including unknown names through default, joins murabito. When one side has nobody left, the
     * game ends in favour of the other.
     */
    private void checkIsJinroGameFinished(Map playerInfos) {
        if (isJinroStarted) {
            if (playerInfos != null) {
                boolean isJinroAlive = false;
                boolean isMurabitoAlive = false;

                Iterator<String> keys = playerInfos.keySet().iterator();

                while (keys.hasNext()) {
                    Map playerInfo = (Map)playerInfos.get(keys.next());
                    // Logged-out players were also marked dead, so they count for neither side.
                    if ((boolean)playerInfo.get("isAlive") && (boolean)playerInfo.get("isOnline")) {
                        switch ((String)playerInfo.get("className")) {
                            case "jinro":
                            case "kyojin":
                                isJinroAlive = true;
                                break;
                            case "kariudo":
                            case "kishi":
                            case "uranaishi":
                            case "reibaishi":
                            case "murabito":
                            default:
                                isMurabitoAlive = true;
                                break;
                        }
                    }
                }

                // The game ends when either group has no living players left.
                if (!isJinroAlive || !isMurabitoAlive) {
                    // If both sides are empty at the same time, isJinroAlive is false and murabito
                    // is declared the winner.
                    if (isJinroAlive) {
                        // Jinro Won
                        callStopJinro("jinro");
                    } else {
                        // Murabito Won
                        callStopJinro("murabito");
                    }
                }
            }
        }
    }

    /**
     * Ends the game: null means an operator stop, while jinro or murabito names the winner.
     * isJinroStarted is cleared first so any game check reached during this method sees no game.
     * It lists every tracked player's class and alive mark, calls func_174888_l on online players'
     * inventories, sends them the list, result and a sound, and finally sets playerInfos to null.
     */
    private void callStopJinro(String wonGroupName) {
        // Finish the Jinro game
        isJinroStarted = false;

        List<ServerPlayerEntity> playerEntityList = new ArrayList<ServerPlayerEntity>();

        ITextComponent wonMessageText = null;

        if (wonGroupName != null) {
            switch (wonGroupName) {
                case "jinro":
                    wonMessageText = new TranslationTextComponent("msg.jinromod.jinroWon").func_240699_a_(TextFormatting.RED).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                case "murabito":
                    wonMessageText = new TranslationTextComponent("msg.jinromod.murabitoWon").func_240699_a_(TextFormatting.WHITE).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
                    break;
                default:
                    break;
            }
        } else {
            wonMessageText = new TranslationTextComponent("msg.jinromod.stopped").func_240699_a_(TextFormatting.GREEN).func_240699_a_(TextFormatting.BOLD).func_240699_a_(TextFormatting.UNDERLINE);
        }

        List<ITextComponent> classNameTextList = new ArrayList<ITextComponent>();

        // No game is running when stop is requested before start
        if (playerInfos != null) {
            Iterator<String> keys = playerInfos.keySet().iterator();

            // Show actual class of all players
            while (keys.hasNext()) {
                Map playerInfo = (Map)playerInfos.get(keys.next());
                ServerPlayerEntity player = (ServerPlayerEntity)playerInfo.get("player");

                // Offline players stay in the result list, but they get no messages and no
                // inventory call because only online entities are collected.
                if ((boolean)playerInfo.get("isOnline")) {
                    playerEntityList.add(player);

                    // Setup player
                    player.field_71071_by.func_174888_l();
                }

                String className = (String)playerInfo.get("className");
                // Each line shows the class label, a colon, the name and ○ for alive or × for
                // dead, in red for jinro and kyojin and in white otherwise.
                ITextComponent classNameText = new TranslationTextComponent("msg.jinromod." + className).func_240702_b_(":").func_240702_b_((String)playerInfo.get("name")).func_240702_b_((boolean)playerInfo.get("isAlive") ? "○ " : "× ").func_240699_a_(("jinro".equals(className) || "kyojin".equals(className)) ? TextFormatting.RED : TextFormatting.WHITE);

                classNameTextList.add(classNameText);
            }
        }

        // Every online player receives every line, so all classes are revealed to each of them at
        // the end.
        for (int count = 0; count < playerEntityList.size(); count++) {
            ServerPlayerEntity player = playerEntityList.get(count);

            for (int i = 0; i < classNameTextList.size(); i++) {
                player.func_145747_a(classNameTextList.get(i), Util.field_240973_b_);
            }

            // The stop message is sent when wonGroupName is null, and the matching win message for
            // jinro or murabito.
            player.func_145747_a(wonMessageText, Util.field_240973_b_);

            // Play sound
            player.func_130014_f_().func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), SoundEvents.field_187802_ec, SoundCategory.PLAYERS, 1.0f, 1.0f);
        }

        // Initialize player infos
        playerInfos = null;
    }

    /**
     * Holds the mod's item instances and their deferred registrations; the instances are created
     * when this class loads, and each supplier returns that same instance.
     */
    private static class JinroModItems {
        /**
         * Registered under MODID, so the item ids are namespaced jinromod, for example
         * jinromod:jinro_axe.
         */
        private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

        public static Item jinroAxe = new ItemJinroAxe();
        public static final RegistryObject<Item> JINRO_AXE = ITEMS.register("jinro_axe", () -> jinroAxe);
        public static Item kishiSword = new ItemKishiSword();
        public static final RegistryObject<Item> KISHI_SWORD = ITEMS.register("kishi_sword", () -> kishiSword);
        public static Item jinroBow = new ItemJinroBow();
        public static final RegistryObject<Item> JINRO_BOW = ITEMS.register("jinro_bow", () -> jinroBow);
        public static Item kariudoBow = new ItemKariudoBow();
        public static final RegistryObject<Item> KARIUDO_BOW = ITEMS.register("kariudo_bow", () -> kariudoBow);

        public static Item infiniteArrow = new ItemInfiniteArrow();
        public static final RegistryObject<Item> INFINITE_ARROW = ITEMS.register("infinite_arrow", () -> infiniteArrow);

        /**
         * Attaches the deferred register to the given mod event bus; the JinroMod constructor
         * calls it with the mod bus.
         */
        public static void register(IEventBus eventBus) {
            ITEMS.register(eventBus);
        }
    }
}
