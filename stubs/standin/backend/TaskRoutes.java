// Stand-in backend server (part of it): AI tasks (muscle, effect, photo to video, legacy upload), grades, templates.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Builds the muscle grades, the two template tags and 36 templates once in install, and every
 * route handler then reads those lists alongside the shared State. Muscle, effect and
 * photo-to-video submissions go through submit, which checks the file part, spends one of the
 * user's count via state.spend and only then adds the task. queryTask and taskList render tasks
 * through json, which takes its status from state.status. List routes cut their results with page,
 * which skips (page-1)*size items, so page 2 of size 10 gives items 11 to 20.
 */
final class TaskRoutes {

    private TaskRoutes() {
    }

    static void install(BackendServer server) {
        State state = server.state;
        JsonArray grades = new JsonArray();
        String[] gradeNames = {"轻度", "中度", "重度"};
        for (int i = 0; i < gradeNames.length; i++) {
            JsonObject grade = new JsonObject();
            grade.addProperty("default_check", i == 0 ? 1 : 0);
            grade.addProperty("denoise", 0.3 + 0.2 * i);
            grade.addProperty("presetEnable", 1);
            grade.addProperty("presetId", i + 1);
            grade.addProperty("steps", 20 + 10 * i);
            grade.addProperty("textStr", gradeNames[i] + "肌肉");
            String picture = state.picture("files/static/grade" + i + ".png", Color.HSBtoRGB(i / 3f, 0.4f, 0.6f));
            grade.addProperty("type_img_url", picture);
            grade.addProperty("type_name", gradeNames[i]);
            grades.add(grade);
        }
        // 12 picture effects (funcCode cz_simple) and 12 video templates for each tag, each with its own colour.
        JsonArray tags = new JsonArray();
        String[] tagNames = {"热门", "创意"};
        for (int i = 0; i < tagNames.length; i++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("categoryId", String.valueOf(i + 1));
            tag.addProperty("categoryName", tagNames[i]);
            tags.add(tag);
        }
        List<JsonObject> templates = new ArrayList<>();
        String[][] kinds = {{"cz_simple", "", "特效"}, {"photoToVideo", "1", "热门模板"},
                {"photoToVideo", "2", "创意模板"}};
        for (String[] kind : kinds) {
            for (int i = 1; i <= 12; i++) {
                String id = "tpl" + (templates.size() + 1);
                int colour = Color.HSBtoRGB(templates.size() / 36f, 0.7f, 0.9f);
                String cover = state.picture("files/static/" + id + ".png", colour);
                // A template's video is its picture served under a .mp4 name (no real video is encoded).
                String video = state.picture("files/static/" + id + ".mp4", colour);
                JsonObject template = new JsonObject();
                template.addProperty("tplId", id);
                template.addProperty("relateApiTplId", id);
                template.addProperty("tplName", kind[2] + i);
                template.addProperty("prompt", kind[2] + i + "：让画面动起来");
                template.addProperty("coverUrl", cover);
                template.addProperty("imageUrl", cover);
                template.addProperty("videoUrl", video);
                template.addProperty("exampleVideoUrl", video);
                template.addProperty("audioUrl", "");
                template.addProperty("funcCode", kind[0]);
                template.addProperty("categoryId", kind[1]);
                templates.add(template);
            }
        }

        server.route("task/muscleLevel", call -> Reply.ok(grades));
        server.route("task/tempTags", call -> Reply.ok(tags));
        server.route("task/effectTemplate", call -> Reply.ok(page(templates.stream()
                .filter(t -> t.get("funcCode").getAsString().equals(call.param("category"))), call.number("page", 1), 10)));
        // A JSON body: page, size, funcCode and, optionally, filters.categoryId.
        server.route("task/effectsTemp", call -> Reply.ok(page(templates.stream()
                .filter(t -> t.get("funcCode").getAsString().equals(call.param("funcCode")))
                .filter(t -> call.param("filters.categoryId").isEmpty()
                        || t.get("categoryId").getAsString().equals(call.param("filters.categoryId"))),
                call.number("page", 1), call.number("size", 10))));

        server.route("task/muscle", call -> submit(state, call, "image", "muscle", "肌肉美化", false));
        server.route("task/effect", call -> {
            JsonObject template = templates.stream().filter(t -> t.get("tplId").getAsString().equals(call.param("tplId")))
                    .findFirst().orElse(null);
            if (template == null) return Reply.fail(400, "特效不存在");
            return submit(state, call, "image", "cz_simple", template.get("tplName").getAsString(), false);
        });
        server.route("task/photoToVideo", call -> {
            if (call.param("prompt").trim().isEmpty()) return Reply.fail(400, "请输入描述");
            return submit(state, call, "file", "photoToVideo", "图生视频", true);
        });
        server.route("task/queryTask", call -> {
            State.Task task = state.tasks.get(call.param("taskId"));
            if (task == null || !task.userId.equals(call.param("userId"))) return Reply.fail(400, "任务不存在");
            JsonObject json = json(state, task);
            return Reply.ok(json, json.get("generateStatus").getAsInt() == 2 ? "生成失败，请换一张图片~" : "success");
        });
        server.route("task/taskList", call -> {
            String userId = call.param("userId");
            if (!state.users.containsKey(userId)) return Reply.fail(AccountRoutes.LOGIN_OUT, "请先登录");
            return Reply.ok(page(state.tasks.values().stream().filter(task -> task.userId.equals(userId))
                    .sorted(Comparator.comparingLong((State.Task task) -> task.seq).reversed()).map(task -> json(state, task)),
                    call.number("page", 1), call.number("size", 10)));
        });
        // taskIds: a JSON array of the ids; ids of other users' tasks are left alone.
        server.route("task/taskDelete", call -> {
            String userId = call.param("userId");
            if (!state.users.containsKey(userId)) return Reply.fail(AccountRoutes.LOGIN_OUT, "请先登录");
            for (JsonElement id : JsonParser.parseString(call.param("taskIds")).getAsJsonArray()) {
                State.Task task = state.tasks.get(id.getAsString());
                if (task != null && task.userId.equals(userId)) state.remove(task);
            }
            return Reply.ok(null);
        });

        // The legacy upload client (FileUploadClient): its answers are {result, resultCode, resultData, errorMessage}.
        // Its requests carry no user, so its tasks belong to none and spend no count.
        server.route("task/uploadFile", call -> {
            byte[] image = call.files.get("file");
            if (image == null || image.length == 0) return legacy(null, "请上传图片");
            State.Task task = state.addTask("", "legacy", "预设" + call.param("presetId"), false, image, call.param("file"));
            return legacy(task.id, null);
        });
        server.route("task/queryFile", call -> {
            State.Task task = state.tasks.get(call.param("taskId"));
            if (task == null || !task.userId.isEmpty()) return legacy(null, "任务不存在");
            int status = state.status(task);
            JsonObject json = new JsonObject();
            json.addProperty("status", status == 1 ? "success" : status == 2 ? "fail" : "running");
            json.addProperty("imageUrl", status == 1 ? state.base + task.result : "");
            json.addProperty("process", String.valueOf(status == 0
                    ? Math.min(99, (System.currentTimeMillis() - task.started) * 100 / Math.max(1, state.settleMillis)) : 100));
            return legacy(json.toString(), null);
        });
    }

    /** Records the upload of file part `part` as a new task, spending one of the user's count; the task id (a number) as data. */
    private static Reply submit(State state, Call call, String part, String abilityCode, String name, boolean video) {
        byte[] image = call.files.get(part);
        if (image == null || image.length == 0) return Reply.fail(400, "请上传图片");
        int code = state.spend(call.param("userId"), abilityCode);
        if (code != 0) return Reply.fail(code, State.REFUSALS.get(code));
        State.Task task = state.addTask(call.param("userId"), abilityCode, name, video, image, call.param(part));
        task.fields.putAll(call.params);
        return Reply.ok(new JsonPrimitive(task.seq));
    }

    /** A task as the app's History reads it: generateStatus 0 running, 1 done (resultData its URL), 2 failed. */
    private static JsonObject json(State state, State.Task task) {
        int status = state.status(task);
        JsonObject json = new JsonObject();
        json.addProperty("taskId", task.seq);
        json.addProperty("abilityCode", task.abilityCode);
        json.addProperty("taskName", task.name);
        json.addProperty("coverUrl", state.base + task.upload);
        json.addProperty("generateStatus", status);
        if (status == 1) json.addProperty("resultData", state.base + task.result);
        json.addProperty("spentScore", 1);
        json.addProperty("createdAt", task.createdAt);
        json.addProperty("updatedAt", task.updatedAt);
        return json;
    }

    private static JsonArray page(Stream<JsonObject> items, int page, int size) {
        JsonArray out = new JsonArray();
        items.skip((long) Math.max(0, page - 1) * size).limit(size).forEach(out::add);
        return out;
    }

    private static Reply legacy(String data, String error) {
        JsonObject json = new JsonObject();
        json.addProperty("result", data != null);
        json.addProperty("resultCode", data != null ? "0" : "400");
        json.addProperty("resultData", data);
        json.addProperty("errorMessage", error);
        return Reply.raw(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
