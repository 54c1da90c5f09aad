[
  {"id": "0", "tenquangcao": "admob_app_id", "idquangcao": "ca-app-pub-0000000000000000~0000000000"},
  {"id": "1", "tenquangcao": "banner", "idquangcao": "ca-app-pub-0000000000000000/0000000001"},
  {"id": "2", "tenquangcao": "interstitial", "idquangcao": "ca-app-pub-0000000000000000/0000000002"},
  {"id": "3", "tenquangcao": "min_interval_ms", "idquangcao": "60000"},
  {"id": "4", "tenquangcao": "data_code", "idquangcao": "1"}
]
