/*
 * Stand-in for the Joget workflow server the app reaches through api/API.java (plugins
 * org.od.webservice.JsonApiPlugin3 and org.joget.dispatchGoWebServices.webservices) and for the Google Directions
 * service (API.urlDirections); neither can be reached here. A JDK HttpsServer on 127.0.0.1 keeping its tables in
 * memory, started from seed.json beside this class. Every reply is computed from the stored rows. Its TLS key is the
 * self-signed one that build/aars.sh makes for 127.0.0.1 (target/joget-stub.p12, or the keystore the system property
 * joget.keystore names), which the tests trust.
 *
 * Tables, named by list id; rows are keyed by the field names of the app's model class, every row has an "id":
 *   customersList (Customer, emailID = national mobile number, plus server-side creditLimit), dlTransporter
 *   (Transporter, plus server-side ratePerKm), trucksList (Vehicle), driversList (Driver), dlTransporterCurrentLocation
 *   (JLocation), dl_support_personnels (SupportPerson), allJobsDL (Dispatch, id = jobId), allJobItemDL (DispatchItem,
 *   id = jobItemId), interestedTransportersList (TransporterDispatch).
 * List API, GET /jw/web/json/plugin/org.od.webservice.JsonApiPlugin3/service?appId=DispatchGo&listId=<table>&action=list
 *   [&filter1=<column>&filter1Value=<v1;v2;..>][&includeImages=true|false] -> {"total":n,"data":[row,..]}: the rows whose
 *   column equals one of the values ("null" matches nothing); without filter1 every row.
 * CUD API, /jw/web/json/plugin/org.joget.dispatchGoWebServices.webservices/service?method=<m>, POST of a JSON body,
 *   reply {"status":"SUCCESS"|"FAILURE","successMessage","jobId","systemSelectedTransporters","errorMessage"}:
 *   cud  {table_name, operation: Create|Update, data:[{column,value}], key:[{column,value}], imageArray:[{imageName,
 *        imageBson}]}. Tables app_fd_dg_reg_customer, _reg_transporter, _trucks, _drivers, _all_jobs, _job_items are
 *        customersList, dlTransporter, trucksList, driversList, allJobsDL, allJobItemDL; column gcmId is fcmId
 *        (customers), jobId is job_id_fk (job items); image columns hold the image names. Create adds a row with a new
 *        id; Update sets the columns on every row matching all keys.
 *   CreateJob  the same envelope for app_fd_dg_all_jobs (customerId, vehicleType, vehicleBody, pickUpName,
 *        pickUpLatitude, pickUpLongitude, pickUpAddress, pickUpFullAddress, pickUpDate MM/dd/yyyy, pickUpTime, status):
 *        a known customer's job "JOB-0001", status New, paymentStatus UNPAID, dateCreated now -> jobId.
 *   CreateJobItem  the envelope for app_fd_dg_job_items (jobId, customerId, name, contactNumber, email, dropOffName,
 *        dropOffLongitude, dropOffLatitude, dropOffAddress, dropOffFullAddress, barcodeId, dimensions, approximateWeight,
 *        description, status, packageImage): package "JOBITEM-0001" of that job, status Pending unless given -> jobId.
 *   SearchTransportersNearby {jobId, vehicleType, vehicleBody}: each transporter with the job's vehicle type and body
 *        gets an interestedTransportersList row (selectionStatus "Provisional Selection", offeredPrice = ratePerKm x
 *        great-circle km from the pickup through the drop-offs); the job becomes ProvisionalAccepted;
 *        systemSelectedTransporters = their ids joined by ';'. FAILURE when none matches.
 *   AcceptJobByCustomer {jobId, customerId, transporterId, paymentType FULL|HALF|CREDIT, amount, orderId,
 *        paymentStatus: {Paytm transaction}}: a ProvisionalAccepted job of that customer becomes Accepted, the
 *        transporter's row "Confirmed Selection"; the job keeps paymentType, orderId, paymentPayload and isPaymentMade
 *        (STATUS TXN_SUCCESS), paymentStatus = paymentType when paid or on credit, else UNPAID. CREDIT needs the credit.
 *   CancelJobByCustomer {jobId}: a New, ProvisionalAccepted or Accepted job becomes CancelledByCustomer.
 *   PaytmParameters {other_params: {job_id, payment_type, transporter_id, installment, amount}, checksum_params: {..}}
 *        -> {"ORDER_ID", "CHECKSUMHASH": SHA-256 hex of the sorted key=value pairs of checksum_params and ORDER_ID joined
 *        by '|', "CREDIT_AVAILABLE": "true" when creditLimit less the confirmed prices of the customer's uncancelled
 *        CREDIT jobs covers amount}; its errors answer HTTP 400 with the FAILURE object.
 *   GetJobInfoByCustomerId&jobId=<id>, GET -> {"status":"success","jobs":[job],"jobItems":[..],"interestedTransporters":[..]}
 * Directions, GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng[&waypoints=[optimize:true|]lat,lng|..]
 *   -> {"status":"OK","routes":[{"overview_polyline":{"points":<encoded polyline>},"legs":[{"distance":{"value":m}},..]}]}
 *   in straight legs origin -> waypoints in the given order -> destination, metres on the great circle.
 * Dates the server writes are "yyyy-MM-dd HH:mm:ss".
 */
package jogetstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class JogetServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PLUGIN = "/jw/web/json/plugin/", SERVICE = "/service";
    private static final Map<String, String> LISTS = Map.of("app_fd_dg_reg_customer", "customersList",
            "app_fd_dg_reg_transporter", "dlTransporter", "app_fd_dg_trucks", "trucksList",
            "app_fd_dg_drivers", "driversList", "app_fd_dg_all_jobs", "allJobsDL", "app_fd_dg_job_items", "allJobItemDL");
    private static final Map<String, String> RENAMED = Map.of("customersList.gcmId", "fcmId",
            "allJobItemDL.jobId", "job_id_fk");
    private static final List<String> OPEN = List.of("New", "ProvisionalAccepted", "Accepted");

    private final Map<String, List<Map<String, Object>>> tables;
    private final HttpsServer http;
    private int orders;

    private JogetServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(JogetServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            tables = GSON.fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        }
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this::handle);
        http.start();
    }

    private static SSLContext tls() throws IOException {
        char[] password = "jogetstub".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("joget.keystore", "target/joget-stub.p12"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts a server with the seed tables on 127.0.0.1; port 0 takes a free one. */
    public static JogetServer start(int port) throws IOException {
        return new JogetServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the rows of a table (named by list id, e.g. "allJobsDL"). */
    public synchronized List<Map<String, Object>> rows(String table) {
        return tables.getOrDefault(table, List.of()).stream()
                .map(row -> (Map<String, Object>) new LinkedHashMap<>(row)).collect(Collectors.toList());
    }

    public static void main(String[] args) throws IOException {
        JogetServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Joget stand-in listening on 127.0.0.1:" + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = Map.of();
        int code = 200;
        Object reply;
        byte[] body;
        synchronized (this) {
            try {
                query = query(exchange.getRequestURI().getRawQuery());
                if (path.equals("/maps/api/directions/json")) {
                    reply = directions(query);
                } else if (path.equals(PLUGIN + "org.od.webservice.JsonApiPlugin3" + SERVICE)) {
                    reply = list(query);
                } else if (path.equals(PLUGIN + "org.joget.dispatchGoWebServices.webservices" + SERVICE)) {
                    reply = method(query, exchange);
                } else {
                    reply = null;
                }
            } catch (RuntimeException e) {
                String message = e.getMessage() != null ? e.getMessage() : e.toString();
                if (path.startsWith("/maps/")) {
                    reply = obj("status", "INVALID_REQUEST", "error_message", message, "routes", List.of());
                } else {
                    reply = obj("status", "FAILURE", "errorMessage", message);
                    code = "PaytmParameters".equals(query.get("method")) ? 400 : 200;
                }
            }
            if (reply == null) {
                code = 404;
                reply = obj("status", "FAILURE", "errorMessage", "Not found: " + exchange.getRequestURI());
            }
            // written while locked: the reply holds the live rows
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                query.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private Object list(Map<String, String> query) {
        List<Map<String, Object>> rows = tables.get(query.get("listId"));
        if (rows == null) {
            return null;
        }
        String column = query.get("filter1");
        if (column != null) {
            List<String> values = new ArrayList<>(List.of(query.getOrDefault("filter1Value", "").split(";", -1)));
            values.remove("null");
            rows = rows.stream().filter(row -> row.get(column) != null && values.contains(row.get(column).toString()))
                    .collect(Collectors.toList());
        }
        return obj("total", rows.size(), "data", rows);
    }

    private Object method(Map<String, String> query, HttpExchange exchange) throws IOException {
        String method = query.getOrDefault("method", "");
        if (method.equals("GetJobInfoByCustomerId")) {
            Map<String, Object> job = job(query.get("jobId"));
            return obj("status", "success", "jobs", List.of(job),
                    "jobItems", where("allJobItemDL", "job_id_fk", job.get("jobId")),
                    "interestedTransporters", where("interestedTransportersList", "jobId", job.get("jobId")));
        }
        if (!List.of("cud", "CreateJob", "CreateJobItem", "SearchTransportersNearby", "AcceptJobByCustomer",
                "CancelJobByCustomer", "PaytmParameters").contains(method)) {
            return null;
        }
        JsonObject body;
        try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = JsonParser.parseReader(in).getAsJsonObject();
        }
        switch (method) {
            case "cud": return cud(body);
            case "CreateJob": return createJob(body);
            case "CreateJobItem": return createJobItem(body);
            case "SearchTransportersNearby": return search(body);
            case "AcceptJobByCustomer": return accept(body);
            case "CancelJobByCustomer": return cancel(body);
            default: return paytm(body);
        }
    }

    private Object cud(JsonObject envelope) {
        String table = table(envelope);
        Map<String, Object> data = columns(envelope, "data", table);
        String operation = string(envelope, "operation");
        if (operation.equals("Create")) {
            data.putIfAbsent("id", UUID.randomUUID().toString());
            tables.get(table).add(data);
            return success("Created " + data.get("id") + " in " + table, null);
        }
        if (!operation.equals("Update")) {
            throw new IllegalArgumentException("Unknown operation " + operation);
        }
        Map<String, Object> key = columns(envelope, "key", table);
        List<Map<String, Object>> rows = tables.get(table).stream()
                .filter(row -> key.entrySet().stream().allMatch(k -> k.getValue().equals(row.get(k.getKey()))))
                .collect(Collectors.toList());
        if (rows.isEmpty()) {
            throw new IllegalArgumentException("No row of " + table + " matches " + key);
        }
        rows.forEach(row -> row.putAll(data));
        return success("Updated " + rows.size() + " row(s) of " + table, null);
    }

    private Object createJob(JsonObject envelope) {
        Map<String, Object> job = columns(envelope, "data", expect(envelope, "allJobsDL"));
        if (first("customersList", "emailID", job.get("customerId")) == null) {
            throw new IllegalArgumentException("Unknown customer " + job.get("customerId"));
        }
        List<Map<String, Object>> jobs = tables.get("allJobsDL");
        String jobId = String.format("JOB-%04d", jobs.size() + 1);
        job.putAll(obj("id", jobId, "jobId", jobId, "status", "New", "paymentStatus", "UNPAID", "isPaymentMade", false,
                "dateCreated", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        jobs.add(job);
        return success("Job " + jobId + " created", jobId);
    }

    private Object createJobItem(JsonObject envelope) {
        Map<String, Object> item = columns(envelope, "data", expect(envelope, "allJobItemDL"));
        String jobId = (String) job((String) item.get("job_id_fk")).get("jobId");
        List<Map<String, Object>> items = tables.get("allJobItemDL");
        String itemId = String.format("JOBITEM-%04d", items.size() + 1);
        item.putAll(obj("id", itemId, "jobItemId", itemId));
        if ("".equals(item.getOrDefault("status", ""))) {
            item.put("status", "Pending");
        }
        items.add(item);
        return success("Package " + itemId + " added to " + jobId, jobId);
    }

    private Object search(JsonObject body) {
        Map<String, Object> job = openJob(string(body, "jobId"));
        String jobId = (String) job.get("jobId");
        List<double[]> route = new ArrayList<>();
        route.add(new double[]{number(job.get("pickUpLatitude")), number(job.get("pickUpLongitude"))});
        for (Map<String, Object> item : where("allJobItemDL", "job_id_fk", jobId)) {
            route.add(new double[]{number(item.get("dropOffLatitude")), number(item.get("dropOffLongitude"))});
        }
        if (route.size() < 2) {
            throw new IllegalArgumentException("Job " + jobId + " has no packages");
        }
        double km = 0;
        for (int i = 1; i < route.size(); i++) {
            km += metres(route.get(i - 1), route.get(i)) / 1000;
        }
        List<String> matched = new ArrayList<>();
        List<Map<String, Object>> offers = tables.get("interestedTransportersList");
        for (Map<String, Object> transporter : tables.get("dlTransporter")) {
            if (transporter.get("ratePerKm") == null || !Objects.equals(transporter.get("vehicleType"), job.get("vehicleType"))
                    || !Objects.equals(transporter.get("vehicleBody"), job.get("vehicleBody"))) {
                continue;
            }
            String transporterId = (String) transporter.get("emailID");
            Map<String, Object> offer = offer(jobId, transporterId);
            if (offer == null) {
                offer = obj("id", String.format("TD-%04d", offers.size() + 1), "jobId", jobId, "job_fk", jobId,
                        "transporterId", transporterId);
                offers.add(offer);
            }
            offer.put("offeredPrice", String.format(Locale.US, "%.2f", number(transporter.get("ratePerKm")) * km));
            offer.put("selectionStatus", "Provisional Selection");
            matched.add(transporterId);
        }
        if (matched.isEmpty()) {
            throw new IllegalArgumentException("No transporter with a " + job.get("vehicleBody") + " "
                    + job.get("vehicleType") + " is available");
        }
        job.put("status", "ProvisionalAccepted");
        Map<String, Object> reply = success(matched.size() + " transporter(s) found for " + jobId, jobId);
        reply.put("systemSelectedTransporters", String.join(";", matched));
        return reply;
    }

    private Object accept(JsonObject body) {
        Map<String, Object> job = job(string(body, "jobId"));
        String jobId = (String) job.get("jobId"), customerId = string(body, "customerId");
        if (!customerId.equals(job.get("customerId"))) {
            throw new IllegalArgumentException("Job " + jobId + " is not a job of customer " + customerId);
        }
        if (!"ProvisionalAccepted".equals(job.get("status"))) {
            throw new IllegalArgumentException("Job " + jobId + " is " + job.get("status") + ", not ProvisionalAccepted");
        }
        String transporterId = string(body, "transporterId");
        Map<String, Object> offer = offer(jobId, transporterId);
        if (offer == null) {
            throw new IllegalArgumentException("Transporter " + transporterId + " made no offer for job " + jobId);
        }
        String paymentType = string(body, "paymentType");
        if (paymentType.equals("CREDIT") && credit(customerId) < number(offer.get("offeredPrice"))) {
            throw new IllegalArgumentException("Insufficient credit for job " + jobId);
        }
        JsonElement transaction = body.get("paymentStatus");
        JsonObject payment = transaction != null && transaction.isJsonObject() ? transaction.getAsJsonObject() : new JsonObject();
        boolean paid = payment.has("STATUS") && payment.get("STATUS").getAsString().equalsIgnoreCase("TXN_SUCCESS");
        job.putAll(obj("status", "Accepted", "paymentType", paymentType,
                "paymentStatus", paid || paymentType.equals("CREDIT") ? paymentType : "UNPAID", "isPaymentMade", paid,
                "paymentPayload", payment.toString()));
        if (body.has("orderId") && !body.get("orderId").isJsonNull()) {
            job.put("orderId", body.get("orderId").getAsString());
        }
        offer.put("selectionStatus", "Confirmed Selection");
        return success("Job " + jobId + " accepted", jobId);
    }

    private Object cancel(JsonObject body) {
        Map<String, Object> job = openJob(string(body, "jobId"));
        job.put("status", "CancelledByCustomer");
        return success("Job " + job.get("jobId") + " cancelled", (String) job.get("jobId"));
    }

    private Object paytm(JsonObject body) {
        if (!body.has("other_params") || !body.get("other_params").isJsonObject()) {
            throw new IllegalArgumentException("Missing other_params");
        }
        JsonObject other = body.getAsJsonObject("other_params");
        Map<String, Object> job = openJob(string(other, "job_id"));
        double amount = Double.parseDouble(string(other, "amount"));
        String orderId = String.format("ORDER-%04d", ++orders);
        Map<String, String> params = new TreeMap<>();
        if (body.has("checksum_params") && body.get("checksum_params").isJsonObject()) {
            body.getAsJsonObject("checksum_params").entrySet().forEach(e -> params.put(e.getKey(), e.getValue().getAsString()));
        }
        params.put("ORDER_ID", orderId);
        String signed = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("|"));
        try {
            String hash = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8)));
            return obj("ORDER_ID", orderId, "CHECKSUMHASH", hash,
                    "CREDIT_AVAILABLE", String.valueOf(credit((String) job.get("customerId")) >= amount));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The customer's credit limit less the confirmed prices of their uncancelled jobs on credit. */
    private double credit(String customerId) {
        Map<String, Object> customer = first("customersList", "emailID", customerId);
        if (customer == null) {
            throw new IllegalArgumentException("Unknown customer " + customerId);
        }
        double credit = customer.get("creditLimit") == null ? 0 : number(customer.get("creditLimit"));
        for (Map<String, Object> job : where("allJobsDL", "customerId", customerId)) {
            if ("CREDIT".equals(job.get("paymentType")) && OPEN.contains(job.get("status"))) {
                for (Map<String, Object> offer : where("interestedTransportersList", "jobId", job.get("jobId"))) {
                    if ("Confirmed Selection".equals(offer.get("selectionStatus"))) {
                        credit -= number(offer.get("offeredPrice"));
                    }
                }
            }
        }
        return credit;
    }

    private Object directions(Map<String, String> query) {
        List<double[]> points = new ArrayList<>();
        points.add(latLng(query.get("origin")));
        for (String waypoint : query.getOrDefault("waypoints", "").split("\\|")) {
            if (!waypoint.isEmpty() && !waypoint.startsWith("optimize:")) {
                points.add(latLng(waypoint));
            }
        }
        points.add(latLng(query.get("destination")));
        List<Object> legs = new ArrayList<>();
        StringBuilder polyline = new StringBuilder();
        long[] previous = {0, 0};
        for (int i = 0; i < points.size(); i++) {
            if (i > 0) {
                legs.add(obj("distance", obj("value", Math.round(metres(points.get(i - 1), points.get(i))))));
            }
            for (int j = 0; j < 2; j++) {
                long e5 = Math.round(points.get(i)[j] * 1e5), delta = e5 - previous[j];
                previous[j] = e5;
                // Google's encoded polyline: the zig-zag delta in 5-bit chunks, low first, 0x20 = more follow, plus 63
                for (long v = delta < 0 ? ~(delta << 1) : delta << 1; ; v >>= 5) {
                    polyline.append((char) ((v >= 0x20 ? 0x20 | (v & 0x1f) : v) + 63));
                    if (v < 0x20) {
                        break;
                    }
                }
            }
        }
        return obj("status", "OK", "routes", List.of(obj("overview_polyline", obj("points", polyline.toString()), "legs", legs)));
    }

    private static double[] latLng(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Missing origin or destination");
        }
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Great-circle (haversine) distance in metres. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The list id of the envelope's Joget table. */
    private static String table(JsonObject envelope) {
        String table = LISTS.get(string(envelope, "table_name"));
        if (table == null) {
            throw new IllegalArgumentException("Unknown table " + envelope.get("table_name"));
        }
        return table;
    }

    private static String expect(JsonObject envelope, String list) {
        if (!table(envelope).equals(list) || !"Create".equals(string(envelope, "operation"))) {
            throw new IllegalArgumentException("Expected a Create on the table of " + list);
        }
        return list;
    }

    /** The {column,value} pairs of an envelope array as row columns of a table; lat/lng columns become numbers. */
    private static Map<String, Object> columns(JsonObject envelope, String name, String table) {
        if (!envelope.has(name) || !envelope.get(name).isJsonArray()) {
            throw new IllegalArgumentException("Missing " + name);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        for (JsonElement element : envelope.getAsJsonArray(name)) {
            String column = string(element.getAsJsonObject(), "column");
            JsonElement value = element.getAsJsonObject().get("value");
            String text = value == null || value.isJsonNull() ? null : value.getAsString();
            column = RENAMED.getOrDefault(table + "." + column, column);
            row.put(column, column.endsWith("Latitude") || column.endsWith("Longitude") ? Double.valueOf(text) : text);
        }
        return row;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new IllegalArgumentException("Missing " + key);
        }
        return value.getAsString();
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    private Map<String, Object> job(String jobId) {
        Map<String, Object> job = first("allJobsDL", "jobId", jobId);
        if (job == null) {
            throw new IllegalArgumentException("Unknown job " + jobId);
        }
        return job;
    }

    private Map<String, Object> openJob(String jobId) {
        Map<String, Object> job = job(jobId);
        if (!OPEN.contains(job.get("status"))) {
            throw new IllegalArgumentException("Job " + jobId + " is " + job.get("status"));
        }
        return job;
    }

    private Map<String, Object> offer(String jobId, String transporterId) {
        return where("interestedTransportersList", "jobId", jobId).stream()
                .filter(row -> transporterId.equals(row.get("transporterId"))).findFirst().orElse(null);
    }

    private List<Map<String, Object>> where(String table, String column, Object value) {
        return tables.get(table).stream().filter(row -> value != null && value.equals(row.get(column)))
                .collect(Collectors.toList());
    }

    private Map<String, Object> first(String table, String column, Object value) {
        return where(table, column, value).stream().findFirst().orElse(null);
    }

    private static Map<String, Object> success(String message, String jobId) {
        return obj("status", "SUCCESS", "successMessage", message, "jobId", jobId);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
