// Stand-in for the Minecraft 1.16.5 dedicated server with Forge: loads one mod, then plays each line of standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public final MinecraftServer server = new MinecraftServer();
    private final World world = new World();
    private final Set<String> operators = new HashSet<>();

    /** Loads the mod as FML does: constructs its @Mod class, fills the registries, starts the server. */
    public Main(String modClassName) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(modClassName);
        if (!modClass.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClassName + " is not a @Mod class");
        }
        Items.field_151025_P.getItem(); // the vanilla items are in the registry first
        modClass.getConstructor().newInstance();
        // Only the item registry gets a Register event here, whereas FML posts one for every
        // registry, so entries a mod defers into block or other registries are never added.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        System.out.println("items: " + ForgeRegistries.ITEMS.getKeys());
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
        System.out.println("Server started: one action a line, as the README says");
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            main.play(line);
        }
    }

    public void play(String line) {
        String[] words = line.trim().split("\\s+");
        List<ServerPlayerEntity> players = server.func_184103_al().func_181057_v();
        if (line.trim().isEmpty()) {
            return;
        } else if (words[0].startsWith("/")) { // the server console, at the top permission level
            server.func_195571_aL().handleCommand(new CommandSource(null, server, 4), line.trim().substring(1));
            return;
        } else if (words.length > 1 && words[1].startsWith("/")) {
            ServerPlayerEntity player = online(words[0]);
            if (player != null) {
                server.func_195571_aL().handleCommand(new CommandSource(player, server, operators.contains(words[0]) ? 4 : 0), line.trim().substring(words[0].length()).trim().substring(1));
            }
            return;
        }
        switch (words[0] + words.length) {
            case "list1":
                for (ServerPlayerEntity player : players) {
                    System.out.println(player.func_200200_C_().getString() + ": " + player.getGameType() + ", health " + player.getHealth() + ", inventory " + player.field_71071_by.stacks);
                }
                return;
            case "join2":
                // Joining posts no PlayerLoggedInEvent here, unlike a Forge server, which posts
                // one on each login; a name already online is not added twice.
                if (server.func_184103_al().getPlayerByUsername(words[1]) == null) {
                    players.add(new ServerPlayerEntity(world, words[1]));
                }
                System.out.println(words[1] + " is online");
                return;
            case "op2":
                operators.add(words[1]);
                System.out.println(words[1] + " is an operator");
                return;
            case "kill2": case "kill3": case "toss2": case "pickup3": case "break2": case "leave2":
                break;
            default:
                System.out.println("Unknown action: " + line.trim());
                return;
        }
        String name = words[1];
        ServerPlayerEntity player = online(name);
        if (player == null) {
            return;
        }
        if (words[0].equals("kill")) {
            ServerPlayerEntity killer = words.length == 3 ? online(words[2]) : null;
            if (words.length == 2 || killer != null) {
                player.die(new DamageSource(killer));
            }
        } else if (words[0].equals("toss")) {
            if (player.field_71071_by.stacks.isEmpty()) {
                System.out.println(name + " has nothing to toss");
            } else {
                ItemEntity item = new ItemEntity(world, player.field_71071_by.stacks.remove(0));
                boolean canceled = MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, player));
                System.out.println(canceled ? name + "'s toss of " + item + " was cancelled" : item + " tossed by " + name + " lies on the ground");
            }
        } else if (words[0].equals("pickup")) {
            ResourceLocation id = new ResourceLocation(words[2]);
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item == null) { // a vanilla item that nothing has named yet
                // Minecraft registers every vanilla item at startup and resolves an unknown id to
                // air; here any unknown id becomes a new plain item.
                item = new Item(new Item.Properties()).setRegistryName(id);
                ForgeRegistries.ITEMS.register(item);
            }
            ItemStack stack = new ItemStack(item, 1);
            player.func_191521_c(stack);
            System.out.println(name + " picked up " + stack);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, stack));
        } else if (words[0].equals("break")) {
            // The break event here names no player, world, position or block state, all of which
            // Forge's BreakEvent carries.
            boolean canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent());
            System.out.println(canceled ? "the block " + name + " broke stays" : name + " broke a block");
        } else {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            players.remove(player);
            System.out.println(name + " left the game");
        }
    }

    private ServerPlayerEntity online(String name) {
        ServerPlayerEntity player = server.func_184103_al().getPlayerByUsername(name);
        if (player == null) {
            System.out.println(name + " is not online");
        }
        return player;
    }
}
